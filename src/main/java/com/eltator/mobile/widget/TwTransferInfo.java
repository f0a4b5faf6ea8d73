/*
 * A key/value bag tagged with an int id, used to carry data between pages. Values are stored as
 * Object, so callers must cast what getValueByKey returns. clone copies the id and makes a shallow
 * copy of the map.
 */
package com.eltator.mobile.widget;

import java.util.HashMap;

public class TwTransferInfo implements Cloneable {
    /** 用于存储信息Id */
    protected int mInfoId;

    /** 用于存储带传输的数据 */
    protected HashMap<String, Object> mHashMap;

    /**
     * 构造一个表征传输用的信息集对象
     *
     * @param infoId
     */
    public TwTransferInfo(int infoId) {
        mInfoId = infoId;
        mHashMap = new HashMap<String, Object>();
    }

    /**
     * 返回一个key所对应的value值
     *
     * @param key
     *            主键key
     * @return 根据key获得的值
     */
    public Object getValueByKey(String key) {
        return mHashMap.get(key);
    }

    /**
     * 添加一个<key,value>对
     *
     * @param key
     *            主键
     * @param value
     *            值
     * @return Object返回一个类型，上一个结果
     */
    public Object addElement(String key, Object value) {
        // The key is removed first, so put finds no earlier mapping and the value returned is
        // always null.
        mHashMap.remove(key);
        return mHashMap.put(key, value);
    }

    /**
     * 通过传入key值删除一个元素
     *
     * @param key
     *            主键
     * @return 自定义删除对象
     */
    public Object removeValueByKey(String key) {
        return mHashMap.remove(key);
    }

    /**
     * 返回信息Id
     *
     * @return
     */
    public int getInfoId() {
        return mInfoId;
    }

    /**
     * 清理数据
     */
    public void clearMap() {
        // The map is set to null, so any later call to getValueByKey, addElement,
        // removeValueByKey, toString or clone throws NullPointerException.
        mHashMap.clear();
        mHashMap = null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only these three keys are printed. A missing key prints as "null".
        builder.append("mOrderType:").append(mInfoId).append("|");
        builder.append("cardId:").append(getValueByKey("payCardId")).append("|");
        builder.append("cardPass:").append(getValueByKey("payCardPassword")).append("|");
        builder.append("coinCount:").append(getValueByKey("productCount"));
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    @Override
    public TwTransferInfo clone() throws CloneNotSupportedException {
        TwTransferInfo transInfo = (TwTransferInfo) super.clone();
        transInfo.mInfoId = mInfoId;
        // HashMap.clone is shallow: adding or removing keys on the copy leaves the original alone,
        // but both maps share the same value objects.
        transInfo.mHashMap = (HashMap<String, Object>) mHashMap.clone();
        return transInfo;
    }

}
