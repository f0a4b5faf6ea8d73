/*
 * Shows the account-management screen: a title bar, the current account, four radio-button tabs
 * and a container where the chosen tab's fragment is placed. Each resume fires three asynchronous
 * requests (gift, message and download) whose results come back to mPersonHandler, and then
 * re-clicks the tab stored in shared preferences. A tab click records its page code in mPage and
 * in preferences. It then either swaps in the fragment with its cached data or, if that data has
 * not arrived, shows the progress bar. When the matching data arrives, the handler clicks the tab
 * again so the fragment is shown. The home page tab needs no data.
 */
package com.eltator.mobile.widget.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltator.mobile.TwControlCenter;
import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.base.R;
import com.eltator.mobile.personcenter.fragment.TwPersonCenterFrgmentDownLoad;
import com.eltator.mobile.personcenter.fragment.TwPersonCenterFrgmentGift;
import com.eltator.mobile.personcenter.fragment.TwPersonCenterFrgmentHomePage;
import com.eltator.mobile.personcenter.fragment.TwPersonCenterFrgmentMSG;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.mobile.widget.TwChangeCenterView;
import com.eltator.mobile.widget.TwFrameInnerView;
import com.eltator.sdk.net.model.DownLoadFragmentJBean;
import com.eltator.sdk.net.model.GiftFragmentJBean;
import com.eltator.sdk.net.model.MsgFragmentJBean;
import com.eltator.sdk.net.service.SystemService;
import com.eltator.statistics.util.ToastUtils;
import com.eltator.statistics.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TwInnerPersonalCenterView extends TwFrameInnerView implements View.OnClickListener {
    private TextView mTitleLeftButton;
    private TextView mTitleTextView;

    /**
     * Static and set by every constructor, so it holds the activity of the latest instance; the
     * constructor's context must be an Activity.
     */
    private static Activity mActivity;
    private FragmentManager mFragManager;
    private FragmentTransaction mTransaction;
    private RadioButton mRbtnDownLoad;
    private RadioButton mRbtnHomePage;
    private RadioButton mRbtnMSG;
    private RadioButton mRbtnGift;

    private List<RadioButton> mRbtList;
    private LinearLayout mProgressBar;
    private RelativeLayout mFragment;

    private MsgFragmentJBean mMsgData ;
    private GiftFragmentJBean mGiftData ;
    private DownLoadFragmentJBean mDownloadData ;
    private String mGame_id;
    private String mDevice_id;
    /**
     * Page code of the last clicked tab, as assigned in onClick (10009 home, 10010 messages, 10011
     * gifts, 10012 download, -1 for any other view); the handler compares against it to decide
     * whether arriving data should redraw the tab.
     */
    private int mPage;

    private View mFrameView;
    private ScrollView mScrollView;

    public TwInnerPersonalCenterView(Context context) {
        super(context);
        mActivity = (Activity) context;
    }

    @Override
    protected View getBaseView(LayoutInflater inflater) {
        mFrameView = inflater.inflate(R.layout.tw_pay_frame, null);
        View tempView = inflater.inflate(R.layout.tw_personal_center, null);
        mScrollView = (ScrollView) mFrameView.findViewById(R.id.tw_frame_scroll);
        mScrollView.removeAllViews();
        mScrollView.addView(tempView);
        return mFrameView;
    }

    @Override
    protected void initChildView(View parent) {
        mTitleLeftButton = (TextView) parent.findViewById(R.id.tw_title_bar_button_left);
        // Back leaves through TwChangeCenterView.back and then finishes the hosting activity.
        mTitleLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TwChangeCenterView.back(getContext());
                mActivity.finish();
            }
        });
        mProgressBar = (LinearLayout) parent.findViewById(R.id.tw_ll_login_progress);
        mFragment = (RelativeLayout)  parent.findViewById(R.id.tw_personcenter_fragment);

        mTitleTextView = (TextView) parent.findViewById(R.id.tw_title_bar_title);
        mTitleTextView.setText("账号管理");

        //设置当前帐号
        TextView tempText = (TextView) parent.findViewById(R.id.tw_current_account);
        tempText.setText(TwControlCenter.getInstance().getAccount(getContext()));

        mRbtnDownLoad = (RadioButton) parent.findViewById(R.id.tw_personcenter_bbs);
        mRbtnMSG = (RadioButton) parent.findViewById(R.id.tw_personcenter_msg);
        mRbtnHomePage = (RadioButton) parent.findViewById(R.id.tw_personcenter_homepage);
        mRbtnGift = (RadioButton) parent.findViewById(R.id.tw_personcenter_gift);

        addRadioButtonToList();

        mRbtnDownLoad.setOnClickListener(this);
        mRbtnMSG.setOnClickListener(this);
        mRbtnHomePage.setOnClickListener(this);
        mRbtnGift.setOnClickListener(this);

        // The fragment manager is taken once here and reused to begin a new transaction on each
        // tab click.
        mFragManager = mActivity.getFragmentManager();
    }

    @Override
    protected void initVariable() {
        isTitleVisible = false;
        isScrollView = false;
    }

    @Override
    protected void resume(boolean isPush, int from) {
        // Requests are started before the tab is restored, so the restored tab usually finds its
        // data still null and shows the progress bar until the handler delivers it. A stored value
        // that matches none of the four codes clicks no tab.
        initPersonData();
        //显示上一次显示的fragment
        int radiobuttonNumber = ImageUtils.getIntKeyForValue(mActivity,"eltator_personcenter_radiobutton_number");
        switch (radiobuttonNumber){
            case 10009:
                mRbtnHomePage.performClick();
                break;
            case 10010:
                mRbtnMSG.performClick();
                break;
            case 10011:
                mRbtnGift.performClick();
                break;
            case 10012:
                mRbtnDownLoad.performClick();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        changeRbtnStatus(v);
        // A fresh transaction is begun on each click and dropped after commit, since a committed
        // transaction can't be reused.
        mTransaction = mFragManager.beginTransaction();
        mPage = -1;
        if (v == mRbtnDownLoad) {
            mPage = 10012;//下载
            // Without cached data nothing is added to the transaction; the container is hidden and
            // the progress bar shown until the handler supplies the data and re-clicks this tab.
            if (mDownloadData != null) {
                mTransaction.replace(R.id.tw_personcenter_fragment, TwPersonCenterFrgmentDownLoad.getInstance(mDownloadData));
            }else{
                mProgressBar.setVisibility(View.VISIBLE);
                mFragment.setVisibility(View.GONE);
            }
        } else if (v == mRbtnMSG) {
            mPage = 10010;
            if (mMsgData != null) {
                TwPersonCenterFrgmentMSG.getInstance().addData(mMsgData,mPersonHandler);
                mTransaction.replace(R.id.tw_personcenter_fragment, TwPersonCenterFrgmentMSG.getInstance());
            }else{
                mProgressBar.setVisibility(View.VISIBLE);
                mFragment.setVisibility(View.GONE);
            }
        } else if (v == mRbtnHomePage) {
            mPage = 10009;
            mTransaction.replace(R.id.tw_personcenter_fragment, TwPersonCenterFrgmentHomePage.getInstance());
        } else if (v == mRbtnGift) {
            mPage = 10011;
            if (mGiftData != null) {
                TwPersonCenterFrgmentGift.getInstance().addDataToFragment( mGiftData,mPersonHandler);
                mTransaction.replace(R.id.tw_personcenter_fragment, TwPersonCenterFrgmentGift.getInstance());
            }else{
                mProgressBar.setVisibility(View.VISIBLE);
                mFragment.setVisibility(View.GONE);
            }
        }
        // The page code is saved even when data is missing, so the next resume returns to this
        // tab; commitAllowingStateLoss lets the commit go through even after the activity has
        // saved its state.
        ImageUtils.setSharePreferences(getContext(),"eltator_personcenter_radiobutton_number",mPage);
        mTransaction.commitAllowingStateLoss();
        mTransaction = null;
    }

    /**
     * Bound to the looper of the thread that constructs this view; every message first reveals the
     * container and hides the progress bar, including the -10000 network error.
     */
    private Handler mPersonHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mFragment.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            // 10008, 10005 and 10007 are the success codes passed in initPersonData, and each
            // re-clicks its tab if that tab is the current page; 10015, 10006 and 10016 only
            // update the cached data. Example: mPage is 10011 with no gift data; a 10007 message
            // stores the gift bean, and since mPage equals 10011 the gift button is clicked, so
            // onClick now finds data and replaces the fragment.
            switch (msg.what) {
                case 10008:
                    mDownloadData = (DownLoadFragmentJBean) msg.obj;
                    if (mPage == 10012){
                        mRbtnDownLoad.performClick();
                    }
                    break;
                case 10016:
                    mGiftData = (GiftFragmentJBean) msg.obj;
                    break;
                case 10015:
                    mMsgData = (MsgFragmentJBean) msg.obj;
                    break;
                case 10005:
                    mMsgData = (MsgFragmentJBean) msg.obj;
                    if (mPage == 10010) {
                        mRbtnMSG.performClick();
                    }
                    break;
                case 10006:
                    mMsgData = (MsgFragmentJBean) msg.obj;
                    break;
                case 10007:
                    mGiftData = (GiftFragmentJBean) msg.obj;
                    if (mPage == 10011) {
                        mRbtnGift.performClick();
                    }
                    break;
                case -10000:
                    ToastUtils.toastShow(mActivity,"网络异常");
                    break;
            }
        }
    };

    /**
     * 取消其他RadioButton的选中状态
     */
    private void changeRbtnStatus(View currentRbt) {
        // Returns early if the list isn't built yet; otherwise every listed button except the
        // clicked one is unchecked, so the clicked button is the only one left checked.
        if (mRbtList == null) return;
        for (int i = 0; i < mRbtList.size(); i++) {
            if (mRbtList.get(i) != currentRbt) {
                mRbtList.get(i).setChecked(false);
            }
        }
    }

    /**
     * 把所有的RadioButton添加到list中
     */
    private void addRadioButtonToList() {
        // The list holds the four tab buttons, so addRadioButtonToList must run after they are
        // looked up in initChildView.
        mRbtList = new ArrayList<>();
        mRbtList.add(mRbtnHomePage);
        mRbtList.add(mRbtnMSG);
        mRbtList.add(mRbtnGift);
        mRbtList.add(mRbtnDownLoad);
    }

    /**
     * 请求礼包、消息、下载数据
     */
    private void initPersonData() {
        mGame_id = TwBaseInfo.gAppId;
        mDevice_id = Util.getDeviceParams(getContext());
        // The gift and message requests carry the session id, account and uid, while the download
        // request needs only the game id and device id; all three report failure with -10000.
        SystemService.getInstance().getGiftData(mGame_id,mDevice_id,
                mPersonHandler, 10007,-10000,
                TwBaseInfo.gSessionObj.getSessionid(),
                TwPlatform.getInstance().twGetAccount(mActivity),
                TwPlatform.getInstance().twGetUid());
        SystemService.getInstance().getMsgData(mGame_id,
                mDevice_id, mPersonHandler, 10005,-10000,
                TwBaseInfo.gSessionObj.getSessionid(),
                TwPlatform.getInstance().twGetAccount(mActivity),
                TwPlatform.getInstance().twGetUid());
        SystemService.getInstance().getDownLoadData(mGame_id,
                mDevice_id, mPersonHandler, 10008,-10000);
    }

}
