/*
 * Hosts the app's five bottom tabs as fragments kept in mFragments at fixed positions 0 to 4
 * (home, dismantle, assist, task, mine). All five are loaded once into one container and switched
 * by showing one and hiding mLastFragment. Tab changes go through a single RadioGroup listener,
 * which logs a navigation analytics event, swaps the fragment and refreshes the tabs that have
 * refresh methods. showFragment and the EventBus type 114 event drive that same listener from
 * code. A type 105 event sends the user back to LoginActivity, and Back must be pressed twice
 * within two seconds to exit.
 */
package cn.qk.ejkj.com.topline.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.eventbus.MessageEvent;
import cn.qk.ejkj.com.topline.ui.login.LoginActivity;
import cn.qk.ejkj.com.topline.ui.mainassist.AssistFragment;
import cn.qk.ejkj.com.topline.ui.maindismantle.DismantleFragment;
import cn.qk.ejkj.com.topline.ui.mainhome.HomeFragment;
import cn.qk.ejkj.com.topline.ui.mainmine.MineFragment;
import cn.qk.ejkj.com.topline.ui.maintask.TaskFragment;

import com.egee.baselibrary.base.BaseFragment;
import com.egee.baselibrary.base.BaseMvpActivity;
import com.egee.baselibrary.eventbus.EventBusUtils;
import com.egee.baselibrary.util.AppManager;
import com.egee.baselibrary.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<MainPresenter, MainModel> implements MainContract.IView {

    @BindView(R.id.rg_main)
    RadioGroup mRadioGroup;

    @BindView(R.id.rb_main_home)
    RadioButton mRbHome;

    @BindView(R.id.rb_main_mine)
    RadioButton mRbMine;

    /**
     * Indexed by tab position; filled by initFragments and read by the listener, so these
     * positions must match the setFragmentSelected calls.
     */
    private BaseFragment[] mFragments = new BaseFragment[5];
    /**
     * The fragment currently shown, which the next setFragmentSelected hides.
     */
    private BaseFragment mLastFragment;
    /**
     * Kept in a field so showFragment can call it directly when the target tab is already checked.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * 上一次点击返回键的时间
     */
    private long mLastBackPressedTimeMillis;
    /**
     * False unless the starting intent's extras say otherwise; handed to HomeFragment when the
     * fragments are created.
     */
    private boolean isFirstLogin;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return true;
    }

    @Override
    public boolean isDetectVersionUpdate() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return the newest intent's
        // extras rather than those of the one that first started the activity.
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果按下的是【返回键】
            //如果【当前时间 - 上次点击返回键的时间 > 2秒】,只提示不退出。
            if ((System.currentTimeMillis() - mLastBackPressedTimeMillis) > 2 * 1000) {
                showToast(R.string.main_hint_exit);
                // Storing the time opens the two-second window for the next press. For example,
                // with the field still 0 the first press shows the hint and stores, say, 10000 ms;
                // a second press at 11500 ms gives 1500, not over 2000, so all activities are
                // finished and the app exits, while a press at 12500 ms would give 2500 and only
                // show the hint again.
                mLastBackPressedTimeMillis = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
                finish();
            }
            // Returning true consumes Back in both branches, so the default handling never runs
            // for it; other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only types 105 and 114 are handled; every other type is ignored.
        switch (messageEvent.getType()) {
            case 105://账号失效，需要重新登录
                startActivity(LoginActivity.class);
                // Only this activity is finished here.
                finish();
                break;
            case 114://切换主页面的tab
                // Messages that are not Integers are ignored, as are tab values other than the
                // five below; each handled value goes through showFragment, so analytics and
                // refresh run as they would for a tap.
                if (messageEvent.getMsg() != null && messageEvent.getMsg() instanceof Integer) {
                    int tabId = (Integer) messageEvent.getMsg();
                    switch (tabId) {
                        case 1141:
                            showHomeFragment();
                            break;
                        case 1142:
                            showOpenRedPacketFragment();
                            break;
                        case 1143:
                            showInviteFragment();
                            break;
                        case 1144:
                            showTaskFragment();
                            break;
                        case 1145:
                            showMineFragment();
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // getBoolean yields false when the key is absent, and with no extras at all isFirstLogin
        // keeps its default of false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFirstLogin = bundle.getBoolean("key_first_login");
        }
        initOnCheckedChangeListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // HomeFragment is created with isFirstLogin, which initView reads from the intent, so that
        // value must already be set when this runs.
        initFragments(savedInstanceState);
    }

    private void initOnCheckedChangeListener() {
        // Each tab case logs one analytics event with the button's label and the "uid" preference
        // saved at login, then shows the fragment at that tab's position; the home, assist, task
        // and mine tabs also ask their fragment to refresh, and the dismantle tab does not.
        mOnCheckedChangeListener = (group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_main_home://首页切换
                    //友盟统计:底部导航栏点击
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("Um_Key_ButtonName", "乐红包");
                    map1.put("Um_Key_UserID", SpUtils.getString(mContext, "uid"));
                    MobclickAgent.onEventObject(this, "Um_Event_BottomNaviClick", map1);

                    setFragmentSelected(0);
                    // A null slot casts to null without error, and the check then skips the
                    // refresh.
                    HomeFragment homeFragment = (HomeFragment) mFragments[0];
                    if (homeFragment != null) {
                        homeFragment.getHomeData();
                    }
                    break;
                case R.id.rb_main_dismantle://拆红包切换
                    //友盟统计:底部导航栏点击
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("Um_Key_ButtonName", "拆红包");
                    map2.put("Um_Key_UserID", SpUtils.getString(mContext, "uid"));
                    MobclickAgent.onEventObject(this, "Um_Event_BottomNaviClick", map2);
                    setFragmentSelected(1);
                    break;
                case R.id.rb_main_assist://助力领现金切换
                    //友盟统计:底部导航栏点击
                    Map<String, Object> map5 = new HashMap<>();
                    map5.put("Um_Key_ButtonName", "助力领现金");
                    map5.put("Um_Key_UserID", SpUtils.getString(mContext, "uid"));
                    MobclickAgent.onEventObject(mContext, "Um_Event_BottomNaviClick", map5);

                    setFragmentSelected(2);
                    AssistFragment assistFragment = (AssistFragment) mFragments[2];
                    if (assistFragment != null) {
                        assistFragment.autoRefresh();
                    }
                    break;
                case R.id.rb_main_task://任务切换
                    //友盟统计:底部导航栏点击
                    Map<String, Object> map3 = new HashMap<>();
                    map3.put("Um_Key_ButtonName", "任务");
                    map3.put("Um_Key_UserID", SpUtils.getString(mContext, "uid"));
                    MobclickAgent.onEventObject(this, "Um_Event_BottomNaviClick", map3);

                    setFragmentSelected(3);
                    TaskFragment taskFragment = (TaskFragment) mFragments[3];
                    if (taskFragment != null) {
                        taskFragment.autoRefresh();
                    }
                    break;
                case R.id.rb_main_mine://我的切换
                    //友盟统计:底部导航栏点击
                    Map<String, Object> map4 = new HashMap<>();
                    map4.put("Um_Key_ButtonName", "我的");
                    map4.put("Um_Key_UserID", SpUtils.getString(mContext, "uid"));
                    MobclickAgent.onEventObject(this, "Um_Event_BottomNaviClick", map4);

                    setFragmentSelected(4);
                    refreshMine();
                    break;
                default:
                    break;
            }
        };
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * 设置正在展示的Fragment
     */
    private void setFragmentSelected(int position) {
        // Shows the chosen fragment and hides the previous one, then records the chosen one so the
        // next switch hides it.
        showHideFragment(mFragments[position], mLastFragment);
        mLastFragment = mFragments[position];
    }

    private void refreshMine() {
        // instanceof already rejects null, and a fragment of any other type in slot 4 is skipped
        // rather than cast.
        if (mFragments[4] != null && mFragments[4] instanceof MineFragment) {
            ((MineFragment) mFragments[4]).refreshData();
        }
    }

    private void initFragments(Bundle savedInstanceState) {
        // A fresh start creates all five fragments and loads them with position 0 (home) shown;
        // after recreation they are looked up by class instead of being created again.
        if (savedInstanceState == null) {
            mFragments[0] = HomeFragment.newInstance(isFirstLogin);
            mFragments[1] = DismantleFragment.newInstance();
            mFragments[2] = AssistFragment.newInstance();
            mFragments[3] = TaskFragment.newInstance();
            mFragments[4] = MineFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_main_container, 0,
                    new ISupportFragment[]{
                            mFragments[0],
                            mFragments[1],
                            mFragments[2],
                            mFragments[3],
                            mFragments[4]});
            // Home starts as the shown fragment, so the first tab switch hides it.
            mLastFragment = mFragments[0];
        } else {
            //此处应调用 findFragment() 分别找到之前显示的fragment
            mFragments[0] = findFragment(HomeFragment.class);
            mFragments[1] = findFragment(DismantleFragment.class);
            mFragments[2] = findFragment(AssistFragment.class);
            mFragments[3] = findFragment(TaskFragment.class);
            mFragments[4] = findFragment(MineFragment.class);
        }
    }

    /**
     * 选择Fragment
     */
    private void showFragment(int checkedId) {
        // Checking the tab's button, as a tap does, calls the listener once (RadioGroup.check()
        // would call it for the old tab too and twice for the new one). A button that is already
        // checked calls nothing, so the listener is called directly then, and analytics and
        // refresh still run once.
        boolean alreadyChecked = mRadioGroup.getCheckedRadioButtonId() == checkedId;
        ((RadioButton) findViewById(checkedId)).setChecked(true);
        // alreadyChecked is read before setChecked, because afterwards the target tab is always
        // the checked one.
        if (alreadyChecked && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(mRadioGroup, checkedId);
        }
    }

    /**
     * 选择乐红包
     */
    public void showHomeFragment() {
        // Each show method only picks its tab's button id; the fragment position that id leads to
        // is set in the listener.
        showFragment(R.id.rb_main_home);
    }


    /**
     * 选择拆红包fragment
     */
    public void showOpenRedPacketFragment() {
        showFragment(R.id.rb_main_dismantle);
    }

    /**
     * 选择助力领现金
     */
    public void showInviteFragment() {
        showFragment(R.id.rb_main_assist);
    }

    /**
     * 选择任务Fragment
     */
    public void showTaskFragment() {
        showFragment(R.id.rb_main_task);
    }

    /**
     * 选择我的Fragment
     */
    public void showMineFragment() {
        showFragment(R.id.rb_main_mine);
    }
}
