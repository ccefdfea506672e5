/*
 * Binds a mixed list of home-screen messages to three row layouts: red-packet cards, chat text and
 * a welcome line. The constructor registers a layout for each item type, and the base adapter
 * calls convert for each row, which switches on the row's view type to fill that layout.
 * Red-packet rows pick their artwork, text and time label from the item's packet type and state.
 * Tapping a red packet either forwards its type and time to the listener set through
 * setOnRedPacketClickListener or shows a toast saying why it cannot be claimed.
 */
package cn.qk.ejkj.com.topline.ui.mainhome;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.HomeListBean;
import cn.qk.ejkj.com.topline.util.TimeUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.egee.baselibrary.util.ToastUtil;

import java.text.ParseException;
import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeListBean, BaseViewHolder> {
    /**
     * Called from the row click handler only for unclaimed packets, and stays null until
     * setOnRedPacketClickListener is called.
     */
    public OnRedPacketClickListener mListener;
    /**
     * Type 1 maps to the red-packet layout, 2 to the chat layout and 3 to the welcome layout, and
     * the same numbers select the branches in convert.
     */
    public HomeAdapter(List<HomeListBean> data) {
        super(data);
        addItemType(1, R.layout.item_home_red_packet);
        addItemType(2, R.layout.item_home_chat);
        addItemType(3, R.layout.item_home_welcome);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                TextView tvHomeMessageRedPacketTime = helper.getView(R.id.tv_home_message_time);
                ConstraintLayout cdHomeMessageRedPacketNotReceived = helper.getView(R.id.cl_home_message_red_packet_not_received);
                ImageView ivShadeRedPacket = helper.getView(R.id.iv_shade_red_packet);
                LinearLayout llRedPacketContentLayout = helper.getView(R.id.ll_home_red_packet_content);
                TextView tvHomeRedPacketContent1 = helper.getView(R.id.tv_home_red_packet_content_1);
                TextView tvHomeRedPacketContent2 = helper.getView(R.id.tv_home_red_packet_content_2);
                TextView tvHomeRedPacketType = helper.getView(R.id.tv_home_red_packet_type);
                TextView tvHomeRedPacketReceived = helper.getView(R.id.tv_home_message_received);
                TextView tvRedPacketState = helper.getView(R.id.tv_red_packet_state);


                // The time label is only touched for the two known packet types, so for a null or
                // any other type it keeps whatever visibility the reused row already had.
                if (item.getRedPacketType() != null) {
                    switch (item.getRedPacketType()) {
                        case "hour_red_packet":
                            try {
                                long stampStart = TimeUtils.dateToStamp(item.getNewRedPacketTime());
                                long stampFinish = TimeUtils.dateToStamp(item.getCreated_at());
                                // Both dates go through TimeUtils.dateToStamp, so the difference
                                // is in milliseconds and is divided by 60000 below to get whole
                                // minutes.
                                long stampDifferent = stampStart - stampFinish;
                                // The label is shown when the packet time is earlier than the
                                // creation time, or more than five minutes later than it. Example:
                                // a gap of 360000 ms gives 6 minutes and shows the label, while
                                // 359999 ms truncates to 5 and hides it.
                                if (stampStart < stampFinish) {
                                    tvHomeMessageRedPacketTime.setVisibility(View.VISIBLE);
                                    tvHomeMessageRedPacketTime.setText(TimeUtils.getMonthDayHourMinuteTime(item.getNewRedPacketTime()));
                                } else if ((stampDifferent / (1 * 60 * 1000)) > 5) {
                                    tvHomeMessageRedPacketTime.setVisibility(View.VISIBLE);
                                    tvHomeMessageRedPacketTime.setText(TimeUtils.getMonthDayHourMinuteTime(item.getNewRedPacketTime()));
                                } else {
                                    tvHomeMessageRedPacketTime.setVisibility(View.GONE);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "new_user_red_packet":
                            tvHomeMessageRedPacketTime.setVisibility(View.GONE);
                            break;
                    }
                }


                tvHomeRedPacketContent1.setText(item.getRedPacketTitle());
                tvHomeRedPacketContent2.setText(item.getRedPacketTitle());
                tvHomeRedPacketType.setText(item.getRedPacketTypeName());

                // The status texts set below show that state 1 means unclaimed, 2 claimed and 3
                // expired. Claimed and expired use the same artwork and differ only in that text.
                // State 1 hides the content block, shows the single title line and leaves the
                // status text unset. Any other state changes none of these views.
                switch (item.getRedPacketState()) {
                    case 1:
                        cdHomeMessageRedPacketNotReceived.setBackground(mContext.getResources().getDrawable(R.drawable.icon_home_message_red_packet_not_received));
                        ivShadeRedPacket.setBackground(mContext.getResources().getDrawable(R.drawable.icon_home_shade_red_packet_not_received));
                        llRedPacketContentLayout.setVisibility(View.GONE);
                        tvHomeRedPacketContent1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        cdHomeMessageRedPacketNotReceived.setBackground(mContext.getResources().getDrawable(R.drawable.icon_home_message_red_packet_received));
                        ivShadeRedPacket.setBackground(mContext.getResources().getDrawable(R.drawable.icon_home_shade_red_packet_received));
                        llRedPacketContentLayout.setVisibility(View.VISIBLE);
                        tvHomeRedPacketContent1.setVisibility(View.GONE);
                        tvRedPacketState.setText("已领取");
                        break;
                    case 3:
                        ivShadeRedPacket.setBackground(mContext.getResources().getDrawable(R.drawable.icon_home_shade_red_packet_received));
                        cdHomeMessageRedPacketNotReceived.setBackground(mContext.getResources().getDrawable(R.drawable.icon_home_message_red_packet_received));
                        llRedPacketContentLayout.setVisibility(View.VISIBLE);
                        tvHomeRedPacketContent1.setVisibility(View.GONE);
                        tvRedPacketState.setText("已过期");
                        break;
                }

                // The state is re-read from the bound item on each tap, and only state 1 reaches
                // the listener, with the packet type and time.
                cdHomeMessageRedPacketNotReceived.setOnClickListener(v -> {
                    if (item.getRedPacketState() == 1){
                        mListener.onRedPacketClick(item.getRedPacketType(),item.getTime());
                    }else {
                        // Any state other than 1 or 2, including 3, gets the expired message, and
                        // state 2 gets the already-claimed message.
                        String content = "该红包已过期";
                        if (item.getRedPacketState()==2){
                            content="该红包已领取";
                        }
                        ToastUtil.showToast(mContext,content);
                    }
                });
                break;
            case 2:
                TextView textViewContent = helper.getView(R.id.cl_home_message_chat_content);
                textViewContent.setText(item.getNewUserMessage());
                break;
            case 3:
                TextView tvHomeMessageWelcome = helper.getView(R.id.tv_home_message_welcome);
                TextView tvHomeMessageWelcomeTime = helper.getView(R.id.tv_home_message_time);
                // The nickname is inserted into the welcome string resource and the result is
                // parsed as HTML, so markup in the resource is rendered rather than shown
                // literally.
                tvHomeMessageWelcome.setText(Html.fromHtml(mContext.getString(R.string.home_message_welcome, item.getNickName())));
                // Unlike the red-packet branch, this sets the time text from the creation time
                // without touching the label's visibility.
                tvHomeMessageWelcomeTime.setText(TimeUtils.getMonthDayHourMinuteTime(item.getCreated_at()));
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener. It must be set before a state-1 packet is tapped, because the
     * click handler calls it directly.
     */
    public void setOnRedPacketClickListener(OnRedPacketClickListener listener){
        this.mListener = listener;
    }

    /**
     * Receives the type and time of the tapped unclaimed packet, the same two values that
     * receivedRedPacket in HomeContract takes.
     */
    public interface OnRedPacketClickListener{
        void onRedPacketClick(String redPacketType,String time);
    }
}
