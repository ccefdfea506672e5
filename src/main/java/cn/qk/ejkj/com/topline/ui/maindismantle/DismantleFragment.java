/*
 * Shows a three-column grid of nine red packets, plus the remaining count and hourly limit fetched
 * from the server. Tapping a cell not yet received records its position and opens a
 * RedPacketDialogFragment; its open button requests a packet, and its double button requests
 * doubling using the record ID of the last packet received. The presenter reports back through the
 * IView callbacks, which update the grid and the dialog. Successful openings mark their cell
 * received, except that every ninth one resets all cells. Ad show and click events from the dialog
 * are sent as statistics.
 */
package cn.qk.ejkj.com.topline.ui.maindismantle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.DismantleBean;
import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.dialog.RedPacketDialogFragment;
import cn.qk.ejkj.com.topline.util.FastClickUtils;

import com.egee.baselibrary.base.BaseMvpFragment;
import com.egee.baselibrary.util.LogUtils;
import com.egee.baselibrary.util.ToastUtil;
import com.egee.baselibrary.widget.recyclerview.layoutmanager.WrapGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DismantleFragment extends BaseMvpFragment<DismantlePresenter, DismantleModel> implements DismantleContract.IView {

    @BindView(R.id.tv_dismantle_remain)
    TextView tvDismantleRemain;
    @BindView(R.id.tv_dismantle_occurs_hour)
    TextView tvDismantleOccursHour;
    @BindView(R.id.rv_dismantle)
    RecyclerView rvDismantle;

    /**
     * Backing list shared with the adapter; it is changed in place and then redrawn with
     * notifyDataSetChanged.
     */
    private List<DismantleBean> mDismantleList = new ArrayList<>();
    private DismantleAdapter mDismantleAdapter;

    /**
     * Index of the cell being opened, set on tap just before the dialog opens; onReceivedRedPacket
     * marks this index.
     */
    private int mPosition = -1;
    private RedPacketDialogFragment mRedPacketDialogFragment; //红包弹框
    /**
     * Set from each successful opening and sent by doubleReceived, so doubling applies to the most
     * recent packet.
     */
    private String recordId; //幸运红包记录ID
    /**
     * Kept from the opening so the doubling dialog can show the same amount.
     */
    private String coinAmount; //领取的金额
    /**
     * After eight successful openings the count is 8; the ninth makes it 9, which resets it to 0
     * and clears every cell.
     */
    private int mClickCount = 0; //标识领取的次数 第九次以后重置

    public static DismantleFragment newInstance() {
        return new DismantleFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_dismantle;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Starting from the current size tops the list up to nine placeholder beans and never adds
        // more if initView runs again.
        for (int i = mDismantleList.size(); i < 9; i++) {
            DismantleBean itemData = new DismantleBean();
            mDismantleList.add(itemData);
        }
        initAmountRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getDismantleData();
    }

    private void getDismantleData() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getDismantleData();
    }

    /**
     * 初始化金额内容视图
     */
    private void initAmountRecyclerView() {
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(getContext(), 3);
        rvDismantle.setLayoutManager(layoutManager);
        mDismantleAdapter = new DismantleAdapter(mDismantleList);
        // FastClickUtils drops rapid repeat taps; a cell already received only shows a toast and
        // opens no dialog.
        mDismantleAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (FastClickUtils.isNotFastClick()) {
                if (mDismantleList.get(position).getStatus() == 1) {
                    ToastUtil.showToast(getContext(), "该红包已领取");
                } else {
                    mPosition = position;
                    showRedPacket();
                }
            }
        });
        rvDismantle.setAdapter(mDismantleAdapter);
    }

    /**
     * 显示拆红包弹框
     */
    private void showRedPacket() {
        // The returned dialog is kept so the response callbacks can show the opened and doubled
        // amounts in it.
        mRedPacketDialogFragment = RedPacketDialogFragment.actionShow(getFragmentManager(),
                "恭喜发财，大吉大利",
                RedPacketDialogFragment.TYPE_DISMANTLE_RED_PACKET,
                new RedPacketDialogFragment.OnClickListener() {
                    @Override
                    public void onOpenRedPacketClick() {
                        receivedRedPacket();
                    }

                    @Override
                    public void onDoubleClick() {
                        doubleReceived();
                    }

                    @Override
                    public void onOthersClick() {
                    }
                },
                new RedPacketDialogFragment.OnStatisticsListener() {
                    @Override
                    public void onInfoAdClick() {
                        // Arguments are adType, isShow and isClick: info ads use type 3 and reward
                        // ads type 1; a show sends isShow 1, a click sends isClick 1.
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

    private void receivedRedPacket() {
        if (mPresenter == null) {
            return;
        }
        // Always requests the "little_red_packet" type with an empty time string.
        mPresenter.receivedRedPacket("little_red_packet", "");
    }

    private void doubleReceived() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.doubleReceived(recordId);
    }

    @Override
    public void onGetDismantleData(boolean success, DismantleBean data) {
        if (success) {
            // Only filled when the fetch succeeded with data; on failure the labels keep their
            // previous text.
            String remain = getString(R.string.dismantle_red_packet_num, data.getSurplus_num());
            tvDismantleRemain.setText(remain);
            String hour = getString(R.string.dismantle_red_packet_num, data.getHour_limit());
            tvDismantleOccursHour.setText(hour);
        }
    }

    @Override
    public void onReceivedRedPacket(boolean success, ReceivedRedPacketBean data, String redPacketType) {
        if (success) {
            // Counts only successful responses that carried data, since the presenter reports a
            // null payload as failure.
            mClickCount++;
            LogUtils.e("mClickCount=" + mClickCount);
            // On the ninth success the tapped cell is not marked; the whole grid returns to not
            // received instead.
            if (mClickCount == 9) {
                mClickCount = 0;
                for (int i = 0; i < mDismantleList.size(); i++) {
                    mDismantleList.get(i).setStatus(0);
                }
            } else {
                mDismantleList.get(mPosition).setStatus(1); //把点击的哪个领取 标识为已领取
            }
            mDismantleAdapter.notifyDataSetChanged();

            recordId = data.getRecord_id();
            // Refetches the counts so the remaining number reflects the packet just opened.
            getDismantleData();
            // The amount is stored only when a dialog exists to show it.
            if (mRedPacketDialogFragment != null) {
                coinAmount = data.getAmount();
                //领取幸运红包
                mRedPacketDialogFragment.openRedPacket(coinAmount, "拆得幸运红包");
            }
        }
    }

    @Override
    public void onDoubleReceived(boolean success) {
        if (success) {
            if (mRedPacketDialogFragment != null) {
                mRedPacketDialogFragment.doubleCoin(coinAmount, "幸运红包翻倍", RedPacketDialogFragment.TYPE_DISMANTLE_RED_PACKET);
            }
        }
    }

    /**
     * Statistics results need no handling on screen.
     */
    @Override
    public void onEventStatistics(boolean success) {

    }

    public void eventStatistics(int adType, int isShow, int isClick) {
        if (mPresenter == null) {
            return;
        }
        // Module is fixed at 2 for this page; the caller supplies only ad type and show or click
        // flags.
        mPresenter.eventStatistics(adType, 2, isShow, isClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("dismantle");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("dismantle");
    }
}
