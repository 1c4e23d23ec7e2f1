/*
 * Lets the user view and edit a child profile (avatar, nickname, sex, painting background and
 * birthday), pre-filled from the logged-in user held by UserManager. Every choice is written into
 * a single UpdateProfileRequestBean, and setBtnClickable recolours the save button after each
 * change. Saving validates the bean, then takes one of three paths: it finishes when nothing
 * differs from the stored user, submits the bean through the presenter, or first fetches an OSS
 * key and uploads the newly picked avatar. The presenter reports back through the MVP_Itr
 * callbacks. Only the Mine launch type allows back navigation, and any other type jumps to
 * MainActivity after a successful save.
 */
package com.drabero.artaiclass.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.entity.LocalMedia;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.UpdateProfileRequestBean;
import com.drabero.artaiclass.mvp.manager.ModifyUserInfoMvpManager;
import com.drabero.artaiclass.mvp.presenter.IModifyUserInfoPresenter;
import com.drabero.artaiclass.picturelib.MyPictureSelector;
import com.drabero.artaiclass.presenter.ModifyUserInfoPresenter;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.event.RxEvent;
import com.drabero.component.oss.OssKeys;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.AppUtils;
import com.drabero.component.util.DateUtil;
import com.drabero.component.util.DialogUtil;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The MVP_V annotation ties this view to ModifyUserInfoPresenter under the key ModifyUserInfo. The
 * methods marked MVP_Itr are the result callbacks for the presenter calls made here.
 */
@MVP_V(key = "ModifyUserInfo", packaged = "com.drabero.artaiclass.mvp", presenters = {ModifyUserInfoPresenter.class})
public class ModifyUserInfoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.baby_nickname)
    EditText babyNickname;
    @BindView(R.id.rb_boy)
    RadioButton rbBoy;
    @BindView(R.id.rb_girl)
    RadioButton rbGirl;
    @BindView(R.id.ll_radio_boy)
    LinearLayout llRadioBoy;
    @BindView(R.id.ll_radio_girl)
    LinearLayout llRadioGirl;
    @BindView(R.id.baby_birth)
    TextView babyBirth;
    @BindView(R.id.rb_more_one_year)
    RadioButton rbMoreOneYear;
    @BindView(R.id.rb_less_one_year)
    RadioButton rbLessOneYear;
    @BindView(R.id.rb_no_base)
    RadioButton rbNoBase;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.ll_account_id)
    LinearLayout mLayoutOfAccountId;
    @BindView(R.id.tv_account_id)
    TextView tvAccountIdLayout;
    @BindView(R.id.account_id)
    TextView tvAccountId;

    // Snapshot of the logged-in user, read once in initView. It fills the form and is the baseline
    // the save path compares against to skip unchanged submits.
    private LoginBean.UserBean userBean;
    // Local path of the compressed avatar picked in this session. It stays null until a picture
    // arrives, and a non-null value sends saving through the OSS upload.
    private String mfilePath;

    // Birthday as a Date, kept so the calendar reopens on the last chosen day. It stays null for a
    // user without a birthday until the picker is first opened.
    private Date mDate;

    // Request body edited by every control. initRequestBody seeds it from userBean, and after an
    // upload its head is replaced by the uploaded path before submitting.
    private UpdateProfileRequestBean mRequestBean;
    private IModifyUserInfoPresenter mPresenter;
    private Disposable mPermissDisposable;

    public static final String TYPE_MINE = "Mine";

    // Launch type from the intent; only the exact value TYPE_MINE counts as coming from the Mine
    // page.
    private String mFromType;

    // Puts a null type into the intent, which isFromMinePage treats as not coming from the Mine
    // page.
    public static Intent buildIntent(Context context){
        return buildIntent(context, null);
    }

    public static Intent buildIntent(Context context , String fromType){
        Intent intent = new Intent(context,ModifyUserInfoActivity.class);
        intent.putExtra(INTENT_EXTER_TYPE,fromType);
        return intent;
    }


    public static final String INTENT_EXTER_TYPE = "Type";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Read before super.onCreate so that isFromMinePage already gives the right answer if the
        // base class calls setToolbar or isSupportSwipeBack while it is creating.
        mFromType = getIntent().getStringExtra(INTENT_EXTER_TYPE);

        super.onCreate(savedInstanceState);

        mPresenter = ModifyUserInfoMvpManager.createModifyUserInfoPresenterDelegate(this);
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            //5.0以下清除单选按钮的默认图标
            rbMoreOneYear.setButtonDrawable(new BitmapDrawable(null, (Bitmap) null));
            rbNoBase.setButtonDrawable(new BitmapDrawable(null, (Bitmap) null));
            rbLessOneYear.setButtonDrawable(new BitmapDrawable(null, (Bitmap) null));
        }

        // The bean is created before the null-user check, so later handlers still find a bean when
        // no user is stored; in that case the form just stays unfilled.
        mRequestBean = new UpdateProfileRequestBean();
        userBean = UserManager.getInstance().getUserEntity();
        if (userBean == null) {
            return;
        }


        // The account row is shown only when opened from the Mine page.
        if(!isFromMinePage()){
            tvAccountIdLayout.setVisibility(View.GONE);
            mLayoutOfAccountId.setVisibility(View.GONE);
        }



        babyNickname.addTextChangedListener(this);//文字改变监听
        initRequestBody();
        onDataRead();
    }



    @Override
    protected void setToolbar() {
        // A back icon is passed only for the Mine page (0 otherwise). This matches onKeyDown and
        // isSupportSwipeBack, so every back route shown here is closed in the other case.
        settingToolbar(R.id.toolbar, R.id.toolbar_title, isFromMinePage() ?  R.mipmap.icon_back: 0);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_modify_userinfo;
    }



    @Override
    public boolean isSupportSwipeBack() {
        return isFromMinePage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes Back when the screen was not opened from the Mine page. Other
        // keys, and Back in the Mine case, get the default handling.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            if(isFromMinePage()){
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // An empty or null type gives false; otherwise the result is true only for an exact,
    // case-sensitive match with TYPE_MINE.
    private boolean isFromMinePage(){

        if (TextUtils.isEmpty(mFromType)) {
            return false ;
        } else {

            if(TYPE_MINE.equals(mFromType)){
                return true;
            }else {
                return false;
            }

        }

    }



    // A missing or failing head URL falls back to the default head icon, and both are cropped to a
    // circle.
    private void onDataRead() {
        Glide.with(mContext)
                .load(userBean.getHead())
                .error(R.mipmap.icon_head)
                .apply(RequestOptions.circleCropTransform())
                .into(ivAvatar);
        tvAccountId.setText(userBean.getMobile());
        babyNickname.setText(userBean.getUsername());
        // Moves the cursor to the end of the restored nickname.
        babyNickname.setSelection(babyNickname.getText().toString().length());
        // Sex and painting level are matched against the same string resources the click handlers
        // store. Any other stored value, such as DEFAULT, leaves every option in that group
        // unchecked.
        if (getString(R.string.big_boy).equals(userBean.getSex())) {
            rbBoy.setChecked(true);
        } else if (getString(R.string.big_girl).equals(userBean.getSex())) {
            rbGirl.setChecked(true);
        }
        if (getString(R.string.no_base).equals(userBean.getBasePainting())) {
            rbNoBase.setChecked(true);
        } else if (getString(R.string.less_than_year).equals(userBean.getBasePainting())) {
            rbLessOneYear.setChecked(true);
        } else if (getString(R.string.more_than_year).equals(userBean.getBasePainting())) {
            rbMoreOneYear.setChecked(true);
        }
        // Birthday is epoch seconds as text, with empty or "0" meaning unset. For example,
        // "1500000000" becomes 1500000000000 ms for the Date.
        if(!TextUtils.isEmpty(userBean.getBirthday()) && !"0".equals(userBean.getBirthday())){
            long birth = Long.parseLong(userBean.getBirthday()) * 1000;
            mDate = new Date(birth);
            babyBirth.setText(DateUtil.getFormatDateTime(mDate,"yyyy年MM月dd日"));
        }else{
            // With no birthday, the date six years ago is shown and also written into the bean in
            // seconds. Because that no longer equals the stored empty or "0" value, the unchanged
            // check on save fails and a submit is sent.
            babyBirth.setText(DateUtil.getFormatDateTime(DateUtil.getSixYearAgo(),"yyyy年MM月dd日"));
            mRequestBean.setBirthday(String.valueOf(DateUtil.getSixYearAgo().getTime() / 1000));
        }
        setBtnClickable();
    }

    // Copies the editable fields and the id, so an unchanged save carries the stored values.
    // onDataRead may then overwrite the birthday.
    private void initRequestBody() {
        mRequestBean.setHead(userBean.getHead());
        mRequestBean.setSex(userBean.getSex());
        mRequestBean.setId(userBean.getId());
        mRequestBean.setUsername(userBean.getUsername());
        mRequestBean.setBirthday(userBean.getBirthday());
        mRequestBean.setBasePainting(userBean.getBasePainting());
    }


    @OnClick({R.id.iv_avatar,
            R.id.tv_modify_avatar,
            R.id.ll_radio_boy,
            R.id.rb_boy,
            R.id.ll_radio_girl,
            R.id.rb_girl,
            R.id.ll_more_one_year,
            R.id.rb_more_one_year,
            R.id.ll_less_one_year,
            R.id.rb_less_one_year,
            R.id.ll_no_base,
            R.id.rb_no_base,
            R.id.baby_birth,
            R.id.btn_save})
    public void onViewClicked(View view) {
        // Runs for every bound view, so the keyboard closes whenever another control is tapped.
        AppUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_modify_avatar:
                // Camera and both storage permissions are requested as one combined result, and
                // the picker dialog opens only when all are granted. The Disposable is kept so
                // onDestroy can drop the subscription.
                mPermissDisposable = new RxPermissions(this)
                        .requestEachCombined(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                selectorHeadDialog();
                            } else {
                                MyToast.getInstance().showShortToast(this, getString(R.string.no_album_permission));
                            }
                        });
                break;
            // Each option is reachable through both its row layout and its radio button. Checking
            // is therefore done by hand to keep exactly one option of each group checked.
            case R.id.ll_radio_boy:
            case R.id.rb_boy:
                mRequestBean.setSex(getString(R.string.big_boy));
                rbGirl.setChecked(false);
                rbBoy.setChecked(true);
                setBtnClickable();
                break;
            case R.id.ll_radio_girl:
            case R.id.rb_girl:
                rbGirl.setChecked(true);
                rbBoy.setChecked(false);
                mRequestBean.setSex(getString(R.string.big_girl));
                setBtnClickable();
                break;
            case R.id.ll_more_one_year:
            case R.id.rb_more_one_year:
                mRequestBean.setBasePainting(getString(R.string.more_than_year));
                rbNoBase.setChecked(false);
                rbMoreOneYear.setChecked(true);
                rbLessOneYear.setChecked(false);
                setBtnClickable();
                break;
            case R.id.ll_less_one_year:
            case R.id.rb_less_one_year:
                mRequestBean.setBasePainting(getString(R.string.less_than_year));
                rbNoBase.setChecked(false);
                rbMoreOneYear.setChecked(false);
                rbLessOneYear.setChecked(true);
                setBtnClickable();
                break;
            case R.id.ll_no_base:
            case R.id.rb_no_base:
                mRequestBean.setBasePainting(getString(R.string.no_base));
                rbNoBase.setChecked(true);
                rbMoreOneYear.setChecked(false);
                rbLessOneYear.setChecked(false);
                setBtnClickable();
                break;
            case R.id.baby_birth:
                // The picker opens on the last chosen or stored date, or on six years ago when
                // there is none.
                if (mDate == null) {
                    mDate = DateUtil.getSixYearAgo();
                }

                mPresenter.selectCalendar(this, mDate);

                break;
            case R.id.btn_save:
                if (mRequestBean == null) return;
                String nickname = babyNickname.getText().toString().trim();
                mRequestBean.setUsername(nickname);
                // Checks run in the order avatar, sex, nickname, painting level, and stop at the
                // first failure with a toast. An avatar counts as present if the bean has a head
                // URL or a new file was picked.
                if(TextUtils.isEmpty(mRequestBean.getHead())
                        && TextUtils.isEmpty(mfilePath)){

                    MyToast.getInstance().showShortToast(this, "请上传宝贝头像");
                    return;
                }else if (TextUtils.isEmpty(mRequestBean.getSex())
                        || "DEFAULT".equals(mRequestBean.getSex())) {
                    MyToast.getInstance().showShortToast(this, "请选择宝贝性别");
                    return;
                } else if (TextUtils.isEmpty(mRequestBean.getUsername())) {
                    MyToast.getInstance().showShortToast(this, "请填写宝贝昵称");
                    return;
                }else if (TextUtils.isEmpty(mRequestBean.getBasePainting())
                        || "DEFAULT".equals(mRequestBean.getBasePainting())) {
                    MyToast.getInstance().showShortToast(this, "请选择宝贝绘画基础");
                    return;
                }
                // The loading indicator is dismissed by the success or failure callbacks, or by
                // onDestroy when the unchanged path finishes.
                LoadingUtils.getInstance().showLoading(this, "提交数据中...");
                if (mfilePath == null) {//头像不需要修改
                    // The checks above guarantee that head, sex, username and painting level are
                    // non-empty here, so equals is never called on null. Birthday is not checked,
                    // hence Objects.equals.
                    if (mRequestBean.getHead().equals(userBean.getHead()) &&
                            mRequestBean.getSex().equals(userBean.getSex()) &&
                            mRequestBean.getUsername().equals(userBean.getUsername()) &&
                            Objects.equals(mRequestBean.getBirthday(), userBean.getBirthday()) &&
                            mRequestBean.getBasePainting().equals(userBean.getBasePainting())) {
                        //跟老数据比较，未修改不提交
                        finish();
                    } else {
                        mPresenter.modifySubmit(mRequestBean);
                    }
                } else {//修改了头像
                    // A new avatar is uploaded first. getOssKey leads to getOssKeySuccess, then
                    // uploadAvatarToOss, then uploadAvatarToOssSuccess, which sets the head and
                    // submits.
                    mPresenter.getOssKey(UserManager.getInstance().getUserEntity().getId());
                }
                break;
        }
    }

    // Builds a bottom dialog with camera, album and cancel actions, each of which also dismisses
    // it. A picked image comes back through onActivityResult.
    private void selectorHeadDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_picture , null , false);

        view.findViewById(R.id.open_camera).setOnClickListener((v)->{//打开相机
            new MyPictureSelector().openCamera(this);
            DialogUtil.getInstance().dismissDialog(this);
        });

        view.findViewById(R.id.open_album).setOnClickListener((v)->{//打开相册
            new MyPictureSelector().openAlbum(this);
            DialogUtil.getInstance().dismissDialog(this);
        });

        view.findViewById(R.id.cancel).setOnClickListener((v)->{//取消按钮
            DialogUtil.getInstance().dismissDialog(this);
        });

        DialogUtil.getInstance().displayDialog(this, view , Gravity.BOTTOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results carrying one of the two request codes checked below are passed
        // on, so a cancelled pick leaves the avatar unchanged.
        if(resultCode == RESULT_OK){
            //图片选择回调
            if(requestCode == 188
                    || requestCode == 909){
                pictureResult(data);
            }
        }

    }

    private void pictureResult(Intent data) {

        // Only a single picked item is used, and only through its compressed path. The file path
        // is recorded only after the preview load is started with a non-null context.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

        if(selectList.size() == 1){
            LocalMedia media = selectList.get(0);

            if(null != media){
                String compressImage = media.getCompressPath();
                if(!TextUtils.isEmpty(compressImage)){

                    if(mContext != null){
                        Glide.with(mContext)
                                .load(Uri.fromFile(new File(compressImage)))
                                .thumbnail(0.2f)
                                .error(R.mipmap.icon_head)
                                .apply(RequestOptions.circleCropTransform())
                                .into(ivAvatar);
                        mfilePath = compressImage;
                    }
                }

                // Runs even when no compressed path came back, in which case the colour stays as
                // it was.
                setBtnClickable();

            }else{
                return;
            }
        }else{
            return;
        }
    }

    @MVP_Itr
    public void selectoredCalendar(Date time) {
        mDate = time;
        babyBirth.setText(DateUtil.getFormatDateTime(time, "yyyy年MM月dd日"));
        mRequestBean.setBirthday(String.valueOf(time.getTime() / 1000));
        setBtnClickable();
    }

    @MVP_Itr
    public void modifySubmitSuccess() {
        RxBus.getDefault().post(RxEvent.PERFECTUSERINFOEVENT, true);
        LoadingUtils.getInstance().dissmiss();
        MyToast.getInstance().showShortToast(mContext, "修改成功");

        if(!isFromMinePage()){
            startActivity(MainActivity.buildIntent(mContext,0));
        }

        finish();
    }

    @MVP_Itr
    public void modifySubmitFaild(String msg) {
        LoadingUtils.getInstance().dissmiss();
        if (!TextUtils.isEmpty(msg)) {
            MyToast.getInstance().showShortToast(this , msg);
        }
    }

    @MVP_Itr
    public void getOssKeySuccess(OssKeys ossKey) {
        mPresenter.uploadAvatarToOss(ossKey, mfilePath);
    }

    @MVP_Itr
    public void getOssKeyFaild(String errmsg) {
        LoadingUtils.getInstance().dissmiss();
        if (!TextUtils.isEmpty(errmsg)) {
            MyToast.getInstance().showShortToast(this, errmsg);
        }
    }

    @MVP_Itr
    public void uploadAvatarToOssSuccess(String filePath) {
        mRequestBean.setHead(filePath);
        mPresenter.modifySubmit(mRequestBean);
    }

    // Pinned to the main thread because it dismisses the loading view and shows a toast.
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadAvatarToOssFaild(String errmsg) {
        LoadingUtils.getInstance().dissmiss();
        MyToast.getInstance().showShortToast(this, TextUtils.isEmpty(errmsg) ? "头像上传失败" : errmsg);
    }

    // Only changes the button background. It is a red gradient when sex and painting level are set
    // and not DEFAULT, the birth text and trimmed nickname are non-empty, and a head URL or picked
    // file exists; otherwise it is grey. The save click still runs its own checks.
    private void setBtnClickable() {
        if (mRequestBean != null) {
            if (TextUtils.isEmpty(mRequestBean.getSex())
                    || "DEFAULT".equals(mRequestBean.getSex())
                    || TextUtils.isEmpty(mRequestBean.getBasePainting())
                    || "DEFAULT".equals(mRequestBean.getBasePainting())
                    || TextUtils.isEmpty(babyBirth.getText().toString())
                    || TextUtils.isEmpty(babyNickname.getText().toString().trim())) {
                btnSave.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_grey_small_radius));
            } else if(TextUtils.isEmpty(mRequestBean.getHead()) && TextUtils.isEmpty(mfilePath)){
                btnSave.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_grey_small_radius));
            } else {
                btnSave.setBackground(ContextCompat.getDrawable(this,R.drawable.public_selector_gradual_red));
            }
        } else {
            btnSave.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_grey_small_radius));
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null)
            mPresenter.dimissByCaledar();
        LoadingUtils.getInstance().dissmiss();
        super.onDestroy();
        if (mPermissDisposable != null) mPermissDisposable.dispose();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        setBtnClickable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
