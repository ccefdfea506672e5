/*
 * Runs the home screen. On first load it asks the presenter for user info and the home list. It
 * then asks either for the login bonus setting or for the activity popups, and each onGet callback
 * fills the views or the local DBManager table. The list puts rows kept in DBManager first, then
 * hourly packet rows from the server. After each load a Handler timer reloads shortly after the
 * next hourly slot. Tapping a packet row opens RedPacketDialogFragment, and a successful claim
 * stores recordId and coinAmount, which the later double request and its display use.
 */
package cn.qk.ejkj.com.topline.ui.mainhome;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.ActiveBean;
import cn.qk.ejkj.com.topline.bean.HomeIndexDataBean;
import cn.qk.ejkj.com.topline.bean.HomeListBean;
import cn.qk.ejkj.com.topline.bean.IndexSettingBean;
import cn.qk.ejkj.com.topline.bean.MineUserInfoBean;
import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.dialog.ActivityDialogFragment;
import cn.qk.ejkj.com.topline.dialog.RedPacketDialogFragment;
import cn.qk.ejkj.com.topline.eventbus.MessageEvent;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.util.ActivityManagers;
import cn.qk.ejkj.com.topline.util.AnimatorUtils;
import cn.qk.ejkj.com.topline.util.DBManager;
import cn.qk.ejkj.com.topline.util.FastClickUtils;
import cn.qk.ejkj.com.topline.util.TimeUtils;

import com.egee.baselibrary.base.BaseMvpFragment;
import com.egee.baselibrary.eventbus.EventBusUtils;
import com.egee.baselibrary.util.ListUtils;
import com.egee.baselibrary.util.LogUtils;
import com.egee.baselibrary.util.ScreenUtils;
import com.egee.baselibrary.util.SpUtils;
import com.egee.baselibrary.util.StringUtils;
import com.egee.baselibrary.util.ViewUtils;
import com.egee.baselibrary.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter, HomeModel> implements HomeContract.IView {
    /**
     * These view fields are set by HomeFragment_ViewBinding from fragment_home and are set to null
     * again when it unbinds.
     */
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.tv_home_next_punctual)
    TextView mTvHomeNextPunctual;
    @BindView(R.id.tv_home_red_packet_send_num)
    TextView mTvSendRedPacket;
    @BindView(R.id.tv_home_red_packet_surplus_num)
    TextView mTvSurplusRedPacket;
    @BindView(R.id.tv_home_big_red_packet)
    TextView mTvHomeBigRedPacket;

    // 是否为注册用户登录
    private boolean isFirstLogin;

    /**
     * Holds the dialog most recently opened by showRedPacket. The receive and double callbacks
     * draw their results into this dialog.
     */
    private RedPacketDialogFragment mRedPacketDialogFragment;

    /**
     * Created in initData before any request is sent, because the user info and home list
     * callbacks both write to it.
     */
    private DBManager dbManager;
    /**
     * Passed to HomeAdapter. On each successful load it is cleared and refilled in place, then
     * notifyDataSetChanged runs.
     */
    private List<HomeListBean> mDatas = new ArrayList<>();
    private HomeAdapter mAdapter;
    /**
     * Holds "home", "homeRefresh" or "receive". Only "homeRefresh" makes an empty hourly list show
     * the toast.
     */
    private String loadHomeDataType;
    /**
     * Holds the seconds until the next hourly slot, as set by getDelayTime.
     */
    private long delayTime;
    /**
     * Created lazily the first time a reload timer is needed. onDestroy clears its pending posts.
     */
    private Handler mHandler;

    /**
     * Set by the last successful claim and sent by doubleReceived. It stays null until a claim
     * succeeds.
     */
    private String recordId;
    /**
     * The amount from the last successful claim, shown again when the packet is doubled.
     */
    private String coinAmount;
    /**
     * Becomes true once any activity popup with state 1 has been shown. After that,
     * onHiddenChanged stops requesting popups again.
     */
    private boolean isActiveDialogShow = false;

    /**
     * The flag is stored in the arguments under "key_first_login", which initData reads back.
     * Arguments survive fragment recreation.
     */
    public static HomeFragment newInstance(boolean isFirstLogin) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("key_first_login", isFirstLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so events are delivered for the whole life of
        // the fragment.
        EventBusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("home");
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !isActiveDialogShow) {
            getActiveDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("home");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (mHandler != null) {
            // Drops the pending timer reload so it cannot reach this destroyed fragment.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            default:
                break;
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Sizes the spacer view to the system status bar height so the content starts below the
        // status bar.
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());

        // Keeps the big red packet button scaling in a loop, without end.
        AnimatorUtils.setScaleAnimatorInfinite(mTvHomeBigRedPacket);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // dbManager and the adapter are set up before the requests below, because their callbacks
        // use both.
        dbManager = new DBManager(getContext());
        initRecyclerView();

        // Marks the first load, so an empty hourly list shows no toast.
        loadHomeDataType = "home";
        mPresenter.getUserInfo();
        getHomeData();

        // On a first login the login bonus dialog is shown instead of the activity popups.
        if (getArguments() != null) {
            isFirstLogin = getArguments().getBoolean("key_first_login");
        }
        if (isFirstLogin) {
            getLoginIndexSetting("red_packet_max_amount_setting");
        } else {
            getActiveDialog();
        }
    }

    /**
     * The result comes back in onGetActiveDialog.
     */
    private void getActiveDialog() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getActiveDialog();
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new HomeAdapter(mDatas);
        mRv.setAdapter(mAdapter);

        // The type and time come from the tapped row and are passed on to the claim request.
        mAdapter.setOnRedPacketClickListener((type, time) -> {
            if (FastClickUtils.isNotFastClick()) {
                showRedPacket(type, time);
            }

        });
    }

    /**
     * Maps a row to a request key and a dialog style. "new_user_red_packet" keeps its key and
     * sends an empty time. Any other type is sent as "hour_red_packet" with the row's time.
     */
    private void showRedPacket(String redPacketType, String redPacketTime) {
        String key;
        String dialogType;

        if ("new_user_red_packet".equals(redPacketType)) {
            key = "new_user_red_packet";
            dialogType = RedPacketDialogFragment.TYPE_NEW_USER;
            redPacketTime = "";
        } else {
            key = "hour_red_packet";
            dialogType = RedPacketDialogFragment.TYPE_PUNCTUAL_RED_PACKET;
        }

        // This effectively final copy is needed because the listener below captures it, and
        // redPacketTime is reassigned above, so it cannot be captured itself.
        String time = redPacketTime;

        // Stored so that onReceivedRedPacket and onDoubleReceived can update this same dialog.
        mRedPacketDialogFragment = RedPacketDialogFragment.actionShow(getFragmentManager(), "恭喜发财，大吉大利",
                dialogType, new RedPacketDialogFragment.OnClickListener() {

                    @Override
                    public void onOpenRedPacketClick() {
                        receivedRedPacket(key, time);
                    }

                    @Override
                    public void onDoubleClick() {
                        doubleReceived();
                    }

                    @Override
                    public void onOthersClick() {

                    }
                }, new RedPacketDialogFragment.OnStatisticsListener() {
                    @Override
                    public void onInfoAdClick() {
                        // The first argument picks the ad kind (3 or 1). The (isShow, isClick) pair
                        // is (1, 0) for a show and (0, 1) for a click.
                        eventStatistics(3, 0, 1);
                    }

                    @Override
                    public void onInfoAdShow() {
                        eventStatistics(3, 1, 0);
                    }

                    @Override
                    public void onInspireAdClick() {
                        eventStatistics(1, 0, 1);
                    }

                    @Override
                    public void onInspireAdShow() {
                        eventStatistics(1, 1, 0);
                    }
                });
    }

    /**
     * The reply goes to onReceivedRedPacket, whose switch expects the same key strings that
     * showRedPacket uses.
     */
    private void receivedRedPacket(String redPacketType, String redPacketTime) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.receivedRedPacket(redPacketType, redPacketTime);
    }

    /**
     * Sends the recordId saved by the last successful claim. It is null if no claim has succeeded
     * yet.
     */
    private void doubleReceived() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.doubleReceived(recordId);
    }

    /**
     * 首页列表
     */
    public void getHomeData() {
        // Shows the loading dialog that onGetHomeData hides. Page 1 is always requested.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getHomeData(1);
    }

    /**
     * On failure only the loading dialog is hidden, and the list keeps its old rows.
     */
    @Override
    public void onGetHomeData(boolean isSuccess, HomeIndexDataBean result) {
        hideLoadingDialog();
        if (isSuccess) {
            mDatas.clear();
            String sendNum = result.getSendNum();
            String surplusNum = result.getSurplusNum();
            String nextTime = result.getNextTime();
            String nextTitle = result.getNextTitle();
            String nextTypeName = result.getNextTypeName();

            long networkTime = TimeUtils.getNetworkTime();
            Date date = new Date(networkTime);
            int hour = date.getHours();
            // nextTime must start with a two-digit hour and be at least five characters long, or
            // parsing and the substring(0, 5) below fail; without it the label is left as is. Only
            // hours are compared, so a slot earlier in the current hour still counts as today. For
            // example, at 22:10 a nextTime of "08:00" is shown as tomorrow.
            if (nextTime != null) {
                int nextTimeHour = Integer.parseInt(nextTime.substring(0, 2));

                if (nextTimeHour < hour) {
                    mTvHomeNextPunctual.setText(Html.fromHtml(getString(R.string.home_next_punctual_tomorrow,
                            nextTime.substring(0, 5))));
                } else {
                    mTvHomeNextPunctual.setText(Html.fromHtml(getString(R.string.home_next_punctual,
                            nextTime.substring(0, 5))));
                }
            }
            // Both counts go through HTML-formatted string resources.
            mTvSendRedPacket.setText(Html.fromHtml(getString(R.string.home_red_packet_send_num, sendNum)));
            mTvSurplusRedPacket.setText(Html.fromHtml(getString(R.string.home_red_packet_surplus_num, surplusNum)));

            // Id 2 is the new-user packet row, which onReceivedRedPacket later sets to state 2.
            // The state must be a numeric string, or parseInt throws NumberFormatException.
            int newUserRedPacketType = 1;

            dbManager.addMessage(2, newUserRedPacketType,
                    Integer.parseInt(result.getNewUserRedPacket().getState()), result.getNewUserRedPacket().getTitle(),
                    "new_user_red_packet", result.getNewUserRedPacket().getType_name());

            /*DBManager其他事件*/
            List<String> newUserMessage = result.getNewUserMessage();
            int otherBubbleType = 2;
            int otherFirstId = 3;
            // Each message gets its own row id from 3 up, so three messages become rows 3, 4 and 5.
            for (int i = 0; i < newUserMessage.size(); i++) {
                String text = newUserMessage.get(i);
                dbManager.addMessage(otherFirstId + i, otherBubbleType, text);
            }

            // The local rows (ids 1, 2 and 3 up) come first, and the hourly rows are appended
            // after them.
            List<HomeListBean> localListBeans = dbManager.queryAllHomeList();
            mDatas.addAll(localListBeans);

            List<HomeIndexDataBean.HourRedPacketListBean> hourRedPacketList = result.getHourRedPacketList();
            if (!ListUtils.isEmpty(hourRedPacketList)) {
                // Reverses the response's own list in place. A server order of a, b, c is appended
                // as c, b, a.
                Collections.reverse(hourRedPacketList);
                for (int i = 0; i < hourRedPacketList.size(); i++) {
                    HomeIndexDataBean.HourRedPacketListBean hourRedPacketListBean = hourRedPacketList.get(i);
                    HomeListBean homeListBean = new HomeListBean();
                    // Each hourly row carries the account creation time that onGetUserInfo saves
                    // under "key_user_create_at".
                    homeListBean.setCreated_at(SpUtils.getString(getContext(), "key_user_create_at"));
                    homeListBean.setNewRedPacketTime(hourRedPacketListBean.getCreated_at());
                    homeListBean.setTime(hourRedPacketListBean.getTime());
                    homeListBean.setRedPacketTitle(hourRedPacketListBean.getTitle());
                    homeListBean.setRedPacketTypeName(hourRedPacketListBean.getType_name());
                    homeListBean.setRedPacketState(hourRedPacketListBean.getState());
                    homeListBean.setRedPacketType("hour_red_packet");
                    homeListBean.setItemType(1);
                    mDatas.add(homeListBean);
                }
            } else {
                // The toast appears only on a manual refresh. The first load and the reload after
                // a claim stay silent.
                if ("homeRefresh".equals(loadHomeDataType)) {
                    showToast("红包正在路上");
                }
            }
            // Scrolls to the last row so the newest hourly packet is in view.
            mRv.scrollToPosition(mAdapter.getItemCount() - 1);
            mAdapter.notifyDataSetChanged();

            // Schedules the next automatic reload from the slot that this response names.
            getDelayTime(nextTime, nextTitle, nextTypeName);
        }
    }

    /**
     * Builds "yyyy-MM-dd " plus nextTime for today, or for tomorrow when the slot's hour is
     * earlier than the current hour. For example, at 23:30 a nextTime of "00:00:00" is dated
     * tomorrow. If any of the three values is null, no timer is set.
     */
    private void getDelayTime(String nextTime, String nextTitle, String nextTypeName) {
        if (nextTime != null && nextTitle != null && nextTypeName != null) {
            try {
                long networkTime = TimeUtils.getNetworkTime();
                Date date = new Date(networkTime);
                String currentTime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int hour = date.getHours();
                int nextTimeHour = Integer.parseInt(nextTime.substring(0, 2));
                if (nextTimeHour < hour) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    String tomorrow = simpleDateFormat.format(calendar.getTime());
                    currentTime = tomorrow + " " + nextTime;
                } else {
                    String today = simpleDateFormat.format(date);
                    currentTime = today + " " + nextTime;
                }

                long timeStamp = TimeUtils.dateToStamp(currentTime);
                // delayTime is in whole seconds until the next slot. For example, at 09:59:30 with
                // nextTime "10:00:00" it is 30, and the refresh below fires after 30 × 1000 + 3000
                // = 33000 ms. If parsing fails, delayTime is 0 and no timer is set.
                delayTime = timeStamp / 1000 - networkTime / 1000;
                LogUtils.e("当前时间戳：" + networkTime + ",活动时间戳：" + timeStamp + ",delayTime=" + delayTime);
            } catch (ParseException e) {
                delayTime = 0;
                e.printStackTrace();
            }

            // Each successful load posts one timer. When it fires, getHomeData runs, and its
            // success schedules the following timer, which forms a chain.
            if (delayTime > 0) {
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("开始执行定时器");
                        getHomeData();
                        mHandler.removeCallbacks(this);
                    }
                }, delayTime * 1000 + 3000);
            }
        }
    }

    /**
     * Called with "red_packet_max_amount_setting". The reply goes to onGetIndexSetting.
     */
    private void getLoginIndexSetting(String settingKey) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getIndexSetting(settingKey);
    }

    @Override
    public void onGetIndexSetting(boolean isSuccess, IndexSettingBean result) {
        if (!isSuccess) {
            return;
        }
        IndexSettingBean.RedPacketMaxAmountSettingBean redPacketMaxAmountSetting = result.getRed_packet_max_amount_setting();
        String loginRedPacket = redPacketMaxAmountSetting.getLogin_red_packet();
        String rmbMax = redPacketMaxAmountSetting.getLogin_red_packet_rmb();
        // The limit is parsed as a double and truncated toward zero, so "5.8" becomes "5". A
        // non-numeric value throws NumberFormatException.
        int rmb = Double.valueOf(rmbMax).intValue();
        String rmbMaxStr = String.valueOf(rmb);

        showFirstRedPacketDialog(loginRedPacket, rmbMaxStr);
    }

    /**
     * Only the "others" button does anything here: it switches MainActivity to its mine screen.
     * Open and double do nothing.
     */
    private void showFirstRedPacketDialog(String redPacket, String rmbMax) {
        RedPacketDialogFragment.actionShow(getFragmentManager(), "恭喜！获得登录红包",
                RedPacketDialogFragment.TYPE_LOGIN_RED_PACKET, redPacket, rmbMax,
                new RedPacketDialogFragment.OnClickListener() {
                    @Override
                    public void onOpenRedPacketClick() {

                    }

                    @Override
                    public void onDoubleClick() {

                    }

                    @Override
                    public void onOthersClick() {
                        // The check skips the switch when the fragment is detached or hosted by
                        // another activity.
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).showMineFragment();
                        }
                    }
                });
    }

    /**
     * Saves the balance, switch_money and creation time to SpUtils. It also writes local row 1
     * (type 3) for the account-creation event. That row appears only when onGetHomeData next
     * rebuilds the list.
     */
    @Override
    public void onGetUserInfo(boolean isSuccess, MineUserInfoBean result) {
        if (isSuccess) {
            String nickname = result.mNickname;
            String createdAt = result.mCreatedAt;
            SpUtils.saveString(getContext(), "balance", result.mBalance);
            SpUtils.saveString(getContext(), "switch_money", result.getSwitch_money());
            SpUtils.saveString(getContext(), "key_user_create_at", createdAt);

            int typeUserCreatedEvent = 3;
            dbManager.addMessage(1, typeUserCreatedEvent, nickname, createdAt);
        }

    }

    /**
     * On success it stores recordId. For a new-user packet it sets local row 2 to state 2. It then
     * reloads the list and opens the dialog with the amount. On failure it reloads and dismisses
     * the dialog.
     */
    @Override
    public void onReceivedRedPacket(boolean isSuccess, ReceivedRedPacketBean result, String redPacketType) {
        if (isSuccess) {
            recordId = result.getRecord_id();
            if (mRedPacketDialogFragment != null) {
                String title = null;
                switch (redPacketType) {
                    case "new_user_red_packet":
                        title = "获得新人红包";
                        //修改DB中新人红包状态
                        int newUserRedPacketState = 2;
                        dbManager.updateRedPacketState(2, newUserRedPacketState);
                        break;
                    case "hour_red_packet":
                        title = "获得准点红包";
                        break;
                    default:
                        break;
                }

                // "receive" keeps an empty hourly list from showing the refresh toast.
                loadHomeDataType = "receive";
                getHomeData();

                coinAmount = result.getAmount();
                mRedPacketDialogFragment.openRedPacket(coinAmount, title);
            }
        } else {
            getHomeData();
            mRedPacketDialogFragment.dismiss();
        }

    }

    /**
     * Shows coinAmount from the last claim with the doubled label, always in the punctual packet
     * style. A failed double changes nothing.
     */
    @Override
    public void onDoubleReceived(boolean isSuccess) {
        if (isSuccess) {
            if (mRedPacketDialogFragment != null) {
                mRedPacketDialogFragment.doubleCoin(coinAmount, "红包已翻倍",
                        RedPacketDialogFragment.TYPE_PUNCTUAL_RED_PACKET);
            }
        }
    }

    /**
     * The module argument is fixed at 1 for this screen.
     */
    public void eventStatistics(int adType, int isShow, int isClick) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.eventStatistics(adType, 1, isShow, isClick);
    }

    @Override
    public void onEventStatistics(boolean isSuccess) {

    }

    /**
     * The big red packet button opens the invite screen in MainActivity. Refresh reloads with
     * "homeRefresh", so an empty result shows a toast.
     */
    @OnClick({R.id.tv_home_refresh, R.id.tv_home_big_red_packet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_big_red_packet:
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showInviteFragment();
                }
                break;
            case R.id.tv_home_refresh:
                loadHomeDataType = "homeRefresh";
                getHomeData();
                break;
            default:
                break;
        }
    }

    /**
     * Reverses the list in place, then shows one popup for each entry whose state is 1, so several
     * popups can open in a row. If no entry has state 1, the flag stays false, and the next
     * onHiddenChanged asks again.
     */
    @Override
    public void onGetActiveDialog(boolean isSuccess, List<ActiveBean> result) {
        if (isSuccess) {
            Collections.reverse(result);
            for (int i = 0; i < result.size(); i++) {
                ActiveBean activeBean = result.get(i);
                if (activeBean.getState() == 1) {
                    isActiveDialogShow = true;
                    ActivityDialogFragment.actionShow(getFragmentManager(),
                            activeBean.getImg(), new ActivityDialogFragment.OnClickListener() {
                                @Override
                                public void onClick() {
                                    // The link opens only if it is non-empty and starts with
                                    // "http", which also matches "https".
                                    if (StringUtils.notEmpty(activeBean.getWebview_link()) &&
                                            activeBean.getWebview_link().startsWith("http")) {
                                        ActivityManagers.startCommonWeb(getContext(),
                                                1002, activeBean.getWebview_link());
                                    }
                                }
                            });
                }
            }
        }

    }
}
