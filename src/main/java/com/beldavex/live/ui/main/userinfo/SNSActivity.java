/*
 * Screen for viewing or changing one of the user's social accounts. initView2 reads the clicked
 * index and a UserBean from the intent, splits a fixed spec into four type codes, builds one
 * SNSBean per code, and then fills the toolbar, label and input for the clicked type. Tapping the
 * account row opens an SnsDialog over snsBeans; choosing an entry calls showSnsAtPosition, which
 * refreshes the same three views. snsTypes, user and clickPosition are shared state that must be
 * set before buildSnsBeans or showSnsAtPosition run.
 */
package com.beldavex.live.ui.main.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ichinese.live.R;
import com.beldavex.live.adapter.BottomSNSAdapter;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.SNSBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.widget.ClearEditText;

import app.util.Logger;
import app.util.UiUtils;
import app.widget.SnsDialog;

import java.util.ArrayList;
import java.util.List;

/**

 * @FileName:com.beldavex.live.ui.main.userinfo.SNSActivity

 * @Description:修改社交账号
 */
public class SNSActivity extends SimpleActivity {
    public static final String TAG = "SNSActivity";

    /**
     * Intent keys for the clicked index and the serialized user, both read in initView2.
     */
    public static final String EXTRA_CLICK_POSITION = "sns_click_position";
    public static final String EXTRA_USER_BEAN = "sns_userbean";

    public String title;

    public SNSBean selectedSns;//需要变更的账号
    /**
     * 当前点击的position
     */
    public int clickPosition;

    public String snsTypeSpec;
    /**
     * 社交账号类型
     */
    public String[] snsTypes;


    //界面变量
    public SnsDialog popup;

    public BottomSNSAdapter popupAdapter;//弹框的适配器


    //参数
    public List<SNSBean> snsBeans = new ArrayList<>();
    public UserBean user;
    public String number;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.tv_history)
    public TextView mTvHistory;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.tv_sns_account)
    public TextView mTvSnsAccount;
    @BindView(R.id.rl_sns_account)
    public RelativeLayout mRlSnsAccount;
    @BindView(R.id.et_sns_number)
    public ClearEditText mEtSnsNumber;
    /**
     * Only the account row has a case, so a tap on tv_history falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.tv_history, R.id.rl_sns_account})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_sns_account://选择平台
                // A new dialog and adapter are made on each tap, built from the current snsBeans.
                popup = new SnsDialog();
                popupAdapter = popup.initAdapter(activity, snsBeans);

                //弹框设置监听
                popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The dialog position is used as an index into snsTypes, which matches the
                        // order in which buildSnsBeans added the beans.
                        showSnsAtPosition(position);
                    }
                });
                // Any exception from show is only printed, and the dialog stays closed.
                try {
                    popup.show(getSupportFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * @param position 选择平台的时候 默认选择position
     */
    public final void showSnsAtPosition(int position) {
        // position must be 0 to 3, because snsTypes has four entries; a value of -1 throws
        // ArrayIndexOutOfBoundsException here.
        String snsAccount = UiUtils.getAccountLabel(snsTypes[position]);
        String snsNumber = UiUtils.getAccountValue(snsTypes[position], user);
        //设置
        mToolbarTitle.setText(snsAccount);
        mTvSnsAccount.setText(snsAccount);
        mEtSnsNumber.setText(snsNumber);
    }

    public final void buildSnsBeans() {
        for (int i = 0; i <snsTypes.length ; i++) {
            SNSBean bean=new SNSBean();
            Logger.logMessage(TAG,"SNSBean:"+snsTypes[i]);
            bean.SNSType=snsTypes[i];
            bean.SNSAccount=UiUtils.getAccountLabel(bean.SNSType);

            Logger.logMessage(TAG,"SNSBean:"+bean.SNSAccount);
            bean.SNSNumber=UiUtils.getAccountValue(bean.SNSType,user);
            // Hides the other two of the first three types and never hides index 3; for example,
            // clickPosition 1 hides i=0 and i=2 and shows i=1 and i=3. Any other clickPosition
            // leaves isHide at its default.
            if(0==clickPosition){
                bean.isHide=(1==i||2==i);
            }else if(1==clickPosition){
                bean.isHide=(0==i||2==i);
            }else if(2==clickPosition){
                bean.isHide=(0==i||1==i);
            }
            // Beans are appended, so a second call would list every type twice.
            snsBeans.add(bean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sns;
    }


    @Override
    public void initView2() {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent.
        clickPosition = intent.getIntExtra(EXTRA_CLICK_POSITION, -1);
        user = (UserBean) intent.getSerializableExtra(EXTRA_USER_BEAN);
        snsTypeSpec="0=1=2=3";
        // Splitting "0=1=2=3" on '=' gives the four codes "0", "1", "2" and "3".
        snsTypes=snsTypeSpec.split("=");

        initToolbar(mToolBar, mToolbarTitle, title,false);
        mTvHistory.setText(UiUtils.getString(R.string.OK));
        // showSnsAtPosition below replaces this text with the user's value for the clicked type.
        mEtSnsNumber.setText(number);
        // Runs after user and snsTypes are set, because each bean reads both.
        buildSnsBeans();
        showSnsAtPosition(clickPosition);
    }
}
