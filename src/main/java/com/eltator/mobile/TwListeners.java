/*
 * Declares three callback interfaces, each with one no-argument method: phone bound, password
 * changed through phone, and download confirmed.
 */
package com.eltator.mobile;

public class TwListeners {

    /**
     * @Description: 绑定手机成功
     */
    public interface OnBindPhoneSucListener {
        public void onBindPhoneSucListener();
    }

    /**
     * @Description: 密码修改（手机验证）
     */
    public interface OnChangePwdUsePhoneListener {
        public void onChangePwdUsePhoneListener();
    }

    /**
     * @Description: 确认下载
     */
    public interface OnSureDownLoadListener {
        public void onSureDownLoadListener();
    }

}
