/*
 * Shows the task screen: a pull-to-refresh task list whose header holds a seven-column sign-in
 * grid, with both lists loaded through the presenter. Tapping a claimable sign-in day or task
 * button opens a red-packet dialog. Its open button calls signIn, task or the new-user claim, and
 * the success callback stores the returned record id and amount in fields, then opens the packet.
 * The dialog's double button later sends that stored record id and shows the stored amount
 * doubled. Ad show and click events inside the dialog are reported through eventStatistics, and an
 * EventBus message of type 107 reloads the task list.
 */
package cn.qk.ejkj.com.topline.ui.maintask;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.bean.TaskBean;
import cn.qk.ejkj.com.topline.bean.TaskSignInBean;
import cn.qk.ejkj.com.topline.bean.TaskSuccessBean;
import cn.qk.ejkj.com.topline.dialog.RedPacketDialogFragment;
import cn.qk.ejkj.com.topline.eventbus.MessageEvent;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.withdraw.WithdrawActivity;
import cn.qk.ejkj.com.topline.util.ActivityManagers;
import cn.qk.ejkj.com.topline.util.FastClickUtils;

import com.egee.baselibrary.base.BaseMvpFragment;
import com.egee.baselibrary.eventbus.EventBusUtils;
import com.egee.baselibrary.util.ListUtils;
import com.egee.baselibrary.util.ScreenUtils;
import com.egee.baselibrary.util.ViewUtils;
import com.egee.baselibrary.widget.recyclerview.layoutmanager.WrapGridLayoutManager;
import com.egee.baselibrary.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseMvpFragment<TaskPresente, TaskModel> implements TaskContract.IView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * These header views exist only after initHeaderView has run from initRecyclerView, and
     * onGetSignIn changes their visibility.
     */
    private RecyclerView mRvSignIn;
    private View mIvTop, mViewStatusBar;

    /**
     * The sign-in flow and the task flow each keep their own dialog reference, so an asynchronous
     * result opens, doubles or dismisses the packet in the dialog that its own flow created.
     */
    private RedPacketDialogFragment mSignInRedPacketDialog, mTaskRedPacketDialog;

    /**
     * The adapters hold these same list objects. The lists are cleared and refilled in place
     * rather than replaced, so notifyDataSetChanged shows the new contents.
     */
    private List<TaskBean> mTaskList = new ArrayList<>();
    private TaskAdapter mAdapter;

    private List<TaskSignInBean.ConfBean> mSignInList = new ArrayList<>();
    private SignInAdapter mSignInAdapter;

    /**
     * Filled by the success callbacks and read by the double step. recordId and coinAmount belong
     * to sign-in, while taskRecordId and taskAmount are shared by regular tasks and the new-user
     * packet. recordId and taskRecordId start at 0 until a result stores a real id.
     */
    private String coinAmount, taskAmount;
    int recordId, taskRecordId;

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_task;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so messages arrive for as long as the
        // fragment exists.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only type 107 is handled, and it reloads the task list but not the sign-in data.
        if (event.getType() == 107) {
            getTask();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // A pull reloads both lists. onGetTask ends the refresh on both success and failure, so
        // the indicator stops when the task request answers, whatever the sign-in request does.
        mSrl.setOnRefreshListener(refreshLayout -> {
            getSignIn();
            getTask();
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // autoRefresh fires the listener set in initView, so the first load takes the same path as
        // a manual pull.
        mSrl.autoRefresh();
    }

    /**
     * Reloads both lists without starting the refresh animation. onGetTask still calls
     * finishRefresh when the task result arrives.
     */
    public void autoRefresh() {
        getSignIn();
        getTask();
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new WrapLinearLayoutManager(mActivity));

        mAdapter = new TaskAdapter(mTaskList);
        // The header is inflated against the list without being attached, so it gets RecyclerView
        // layout params while the adapter attaches it itself.
        View headerView = getLayoutInflater().inflate(R.layout.fragment_task_header, mRv, false);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);
        View footerView = getLayoutInflater().inflate(R.layout.fragment_task_footer, mRv, false);
        mAdapter.addFooterView(footerView);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_task_btn:
                    // Repeated fast taps are dropped, and the position is checked against
                    // mTaskList before use so a stale position cannot index past the list.
                    if (FastClickUtils.isNotFastClick() && ListUtils.notEmpty(mTaskList) && mTaskList.size() > position) {
                        TaskBean bean = mTaskList.get(position);
                        String jumpUrl = bean.getJump_url();
                        switch (bean.getStatus()) {
                            // Status 1 navigates by code. 1001 and 1002 switch tabs, but only when
                            // the host is MainActivity. 1003 opens WithdrawActivity, and any other
                            // code opens the task's jump URL in a web page.
                            case 1:

                                switch (bean.getCode()) {
                                    case "1001":
                                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                                            ((MainActivity) getActivity()).showHomeFragment();
                                        }
                                        break;
                                    case "1002":
                                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                                            ((MainActivity) getActivity()).showInviteFragment();
                                        }
                                        break;
                                    case "1003":
                                        startActivity(WithdrawActivity.class);
                                        break;
                                    default:
                                        ActivityManagers.startCommonWeb(mActivity, jumpUrl);
                                        break;
                                }

                                break;
                            // For status 2, code 1001 is the new-user packet and goes through
                            // receivedRedPacket and doubleReceived. Every other code goes through
                            // task and taskDouble. The listeners capture this bean, so they act on
                            // the tapped task even after the list reloads. Status 3 and any other
                            // value do nothing.
                            case 2:
                                mTaskRedPacketDialog = RedPacketDialogFragment.actionShow(getFragmentManager(), "恭喜发财，大吉大利", RedPacketDialogFragment.TYPE_SIGN_IN_RED_PACKET, new RedPacketDialogFragment.OnClickListener() {
                                    @Override
                                    public void onOpenRedPacketClick() {
                                        if ("1001".equals(bean.getCode())) {
                                            newUserReceived();
                                        } else {
                                            task(bean.getCode());
                                        }
                                    }

                                    @Override
                                    public void onDoubleClick() {
                                        if ("1001".equals(bean.getCode())) {
                                            // taskRecordId is read when the double button is
                                            // clicked, so it holds whatever the latest successful
                                            // open callback stored.
                                            newUserDouble(taskRecordId);
                                        } else {
                                            taskDouble(taskRecordId);
                                        }
                                    }

                                    @Override
                                    public void onOthersClick() {
                                    }

                                }, new RedPacketDialogFragment.OnStatisticsListener() {
                                    @Override
                                    public void onInfoAdClick() {
                                        if ("1001".equals(bean.getCode())) {
                                            // module is 1 for code 1001 and 3 otherwise. The
                                            // last two arguments mark a click, not a show.
                                            eventStatistics(3, 1, 0, 1);
                                        } else {
                                            eventStatistics(3, 3, 0, 1);
                                        }
                                    }

                                    @Override
                                    public void onInfoAdShow() {
                                        if ("1001".equals(bean.getCode())) {
                                            eventStatistics(3, 1, 1, 0);
                                        } else {
                                            eventStatistics(3, 3, 1, 0);
                                        }
                                    }

                                    @Override
                                    public void onInspireAdClick() {
                                        if ("1001".equals(bean.getCode())) {
                                            eventStatistics(1, 1, 0, 1);
                                        } else {
                                            eventStatistics(1, 3, 0, 1);
                                        }
                                    }

                                    @Override
                                    public void onInspireAdShow() {
                                        if ("1001".equals(bean.getCode())) {
                                            eventStatistics(1, 1, 1, 0);
                                        } else {
                                            eventStatistics(1, 3, 1, 0);
                                        }
                                    }
                                });
                                break;
                        }
                    }
                    break;
            }

        });
        mRv.setAdapter(mAdapter);

    }

    private void initHeaderView(View headerView) {
        mIvTop = headerView.findViewById(R.id.iv_task_top);
        mRvSignIn = headerView.findViewById(R.id.recyclerView);
        mViewStatusBar = headerView.findViewById(R.id.view_status_bar);

        initSignInRecyclerView();
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
    }

    private void initSignInRecyclerView() {
        // Seven columns, so each grid row holds seven day entries.
        mRvSignIn.setLayoutManager(new WrapGridLayoutManager(mActivity, 7));

        mSignInAdapter = new SignInAdapter(mSignInList);
        mSignInAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ListUtils.notEmpty(mSignInList) && mSignInList.size() > position) {
                // Only entries in state 2 open the dialog, and taps on any other state are
                // ignored.
                switch (mSignInList.get(position).getIs_sign_in()) {
                    case 2:
                        if (FastClickUtils.isNotFastClick()) {
                            mSignInRedPacketDialog = RedPacketDialogFragment.actionShow(getFragmentManager(), "恭喜发财，大吉大利", RedPacketDialogFragment.TYPE_SIGN_IN_RED_PACKET, new RedPacketDialogFragment.OnClickListener() {
                                @Override
                                public void onOpenRedPacketClick() {
                                    // The sign-in request carries no day, so the tapped entry only
                                    // decides whether the dialog opens.
                                    signIn();
                                }

                                @Override
                                public void onDoubleClick() {
                                    signInDouble(recordId);
                                }

                                @Override
                                public void onOthersClick() {
                                }
                            }, new RedPacketDialogFragment.OnStatisticsListener() {
                                @Override
                                public void onInfoAdClick() {
                                    // Sign-in statistics always pass module 3, the same value as
                                    // non-1001 tasks.
                                    eventStatistics(3, 3, 0, 1);
                                }

                                @Override
                                public void onInfoAdShow() {
                                    eventStatistics(3, 3, 1, 0);
                                }

                                @Override
                                public void onInspireAdClick() {
                                    eventStatistics(1, 3, 0, 1);
                                }

                                @Override
                                public void onInspireAdShow() {
                                    eventStatistics(1, 3, 1, 0);
                                }
                            });
                        }
                        break;
                }
            }

        });

        mRvSignIn.setAdapter(mSignInAdapter);
    }

    private void getSignIn() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getSignIn();
    }

    @Override
    public void onGetSignIn(boolean success, TaskSignInBean data) {
        if (success) {
            // The top image and the grid get the same visibility flag, and the status-bar spacer
            // gets the opposite one, so the spacer is never in the same state as the grid.
            ViewUtils.setIsGone(mIvTop, data.getIs_sign_in_open() == 1);
            ViewUtils.setIsGone(mRvSignIn, data.getIs_sign_in_open() == 1);
            ViewUtils.setIsGone(mViewStatusBar, data.getIs_sign_in_open() != 1);

            if (data.getIs_sign_in_open() == 1) {
                List<TaskSignInBean.ConfBean> confList = data.getConf();
                // A null or empty conf list keeps the days already shown instead of clearing the
                // grid.
                if (ListUtils.notEmpty(confList)) {
                    mSignInList.clear();
                    mSignInList.addAll(confList);
                    mSignInAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    void signIn() {
        if (mPresenter == null) {
            return;
        }
        // The loading dialog is hidden again in onSignIn, on both success and failure.
        showLoadingDialog();
        mPresenter.signIn();
    }

    @Override
    public void onSignIn(boolean success, TaskSuccessBean data) {
        hideLoadingDialog();
        if (success) {
            // The record id is stored before the grid reloads, so a later double click can send
            // it. The amount is stored only while the sign-in dialog reference exists.
            recordId = data.getRecord_id();
            getSignIn();
            if (mSignInRedPacketDialog != null) {
                coinAmount = data.getAmount();
                mSignInRedPacketDialog.openRedPacket(coinAmount, "获得签到奖励");
            }
        } else {
            // On failure, the dialog the user opened is closed instead of showing a packet.
            mSignInRedPacketDialog.dismiss();
        }
    }

    void signInDouble(int recordId) {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.signInDouble(recordId);
    }

    @Override
    public void onSignInDouble(boolean success) {
        hideLoadingDialog();
        // On success this shows the amount stored by onSignIn doubled.
        if (success && mSignInRedPacketDialog != null) {
            mSignInRedPacketDialog.doubleCoin(coinAmount, "签到奖励翻倍", RedPacketDialogFragment.TYPE_SIGN_IN_RED_PACKET);
        }
    }

    private void getTask() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getTask();
    }

    @Override
    public void onGetTask(boolean success, List<TaskBean> data) {
        // Called before the success check so the refresh indicator stops on failure too.
        mSrl.finishRefresh();

        if (success) {
            mTaskList.clear();
            mTaskList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    void task(String code) {
        if (mPresenter == null) {
            return;
        }
        // Unlike signIn, this shows no loading dialog.
        mPresenter.task(code);
    }

    @Override
    public void onTask(boolean success, TaskSuccessBean data) {
        // On success the task list reloads. The record id and amount are stored only while the
        // task dialog reference exists, and are then shown in the opened packet.
        if (success) {
            getTask();
            if (mTaskRedPacketDialog != null) {
                taskRecordId = data.getRecord_id();
                taskAmount = data.getAmount();
                mTaskRedPacketDialog.openRedPacket(taskAmount, "完成任务奖励");
            }
        } else {
            mTaskRedPacketDialog.dismiss();
        }
    }

    void taskDouble(int recordId) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.taskDouble(recordId);
    }

    @Override
    public void onTaskDouble(boolean success) {
        if (success && mTaskRedPacketDialog != null) {
            // The sign-in packet type is passed here for the task packet too.
            mTaskRedPacketDialog.doubleCoin(taskAmount, "任务红包翻倍", RedPacketDialogFragment.TYPE_SIGN_IN_RED_PACKET);
        }
    }

    void newUserReceived() {
        if (mPresenter == null) {
            return;
        }
        // The code is fixed, and the time argument is always an empty string here.
        mPresenter.receivedRedPacket("new_user_red_packet", "");
    }

    @Override
    public void onReceivedRedPacket(boolean isSuccess, ReceivedRedPacketBean data, String redPacketType) {
        if (isSuccess) {
            getTask();
            if (mTaskRedPacketDialog != null) {
                // This result carries the record id as a String. Parsing it to int throws
                // NumberFormatException if the text is not a whole number.
                taskRecordId = Integer.parseInt(data.getRecord_id());
                taskAmount = data.getAmount();
                mTaskRedPacketDialog.openRedPacket(taskAmount, "完成任务奖励");
            }
        } else {
            mTaskRedPacketDialog.dismiss();
        }
    }

    void newUserDouble(int recordId) {
        if (mPresenter == null) {
            return;
        }
        // The stored int id is converted back to a String because doubleReceived takes its id in
        // that form.
        mPresenter.doubleReceived(String.valueOf(recordId));
    }

    @Override
    public void onDoubleReceived(boolean isSuccess) {
        if (isSuccess && mTaskRedPacketDialog != null) {
            mTaskRedPacketDialog.doubleCoin(taskAmount, "任务红包翻倍", RedPacketDialogFragment.TYPE_SIGN_IN_RED_PACKET);
        }
    }

    /**
     * The statistics result is ignored, so reporting never changes the screen.
     */
    @Override
    public void onEventStatistics(boolean success) {

    }

    /**
     * Reports an ad show or click without a loading dialog. It silently does nothing when no
     * presenter is attached.
     */
    public void eventStatistics(int adType, int module, int isShow, int isClick) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.eventStatistics(adType, module, isShow, isClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name "task" is used in onResume and onPause, so Umeng's page duration
        // covers the time the fragment is resumed.
        MobclickAgent.onPageStart("task");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("task");
    }

}
