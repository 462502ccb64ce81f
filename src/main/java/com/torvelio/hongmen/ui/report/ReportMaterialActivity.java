/*
 * Collects a report from the user: title, content, contact name, phone and optional media chosen
 * in a picker widget. The title bar's right button runs submit, which checks the four fields and
 * then takes one of three upload paths: picked images are compressed first, other selections get a
 * thumbnail saved from the first path, and an empty picker sends the fields alone. Each path has
 * the presenter build a multipart body from the user id, token and fields. The presenter then
 * reports back through the PictureUploadView callbacks below. The submit fields hold the trimmed
 * inputs so that the asynchronous callbacks can read them later.
 */
package com.torvelio.hongmen.ui.report;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.torvelio.hongmen.widget.picture.PictureSelectorGvReportMateral;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.common.UserSession;
import app.common.VideoThumbnailSaver;
import app.report.PictureUploadPresenter;
import app.report.PictureUploadView;

import annotation.LayoutId;

import compress.CompressCallback;
import compress.ImageCompress;

import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

@LayoutId(R.layout.act_report_material)
public class ReportMaterialActivity extends BaseActivity<PictureUploadPresenter> implements PictureUploadView {

  /**
   * Supplies the local media paths and whether they are images, and receives picker results from
   * onActivityResult.
   */
  @BindView(R.id.act_release_graphic_img_gv)
  PictureSelectorGvReportMateral mImgGv;

  @BindView(R.id.act_release_graphic_title)
  EditText mTitle;
  @BindView(R.id.act_release_graphic_content)
  EditText mContent;
  @BindView(R.id.act_release_graphic_name)
  EditText mName;
  @BindView(R.id.act_release_graphic_phone)
  EditText mPhone;

  private void submit() {
    // Stored in fields rather than locals because the compression and thumbnail callbacks run
    // later and read them there.
    submitTitle = mTitle.getText().toString().trim();
    submitContent = mContent.getText().toString().trim();
    submitName = mName.getText().toString().trim();
    submitPhone = mPhone.getText().toString().trim();

    // Fields are checked in order, and the first empty one stops submission. For example, a title
    // of only spaces trims to empty, shows the title toast and uploads nothing.
    if (StringUtils.isEmpty(submitTitle)) {
      showToast("标题不能为空");
      return;
    }

    if (StringUtils.isEmpty(submitContent)) {
      showToast("发布内容不能为空");
      return;
    }

    if (StringUtils.isEmpty(submitName)) {
      showToast("联系人不能为空");
      return;
    }

    if (StringUtils.isEmpty(submitPhone)) {
      showToast("手机号码不能为空");
      return;
    }

    List<String> localImgs = mImgGv.getLocalImg();

    if (StringUtils.isNotEmpty(localImgs)) {
      // Created before the branch so both asynchronous callbacks can fill or read it.
      final List<File> files = new ArrayList<>();
      // True means images were picked; these are compressed before upload.
      if (mImgGv.getIsSlectImg()) {
        new ImageCompress.Builder(mContext)
            .load(localImgs)
            .setCompressCallback(new CompressCallback() {
              @Override
              public void onStart() {
                showLoadingDialog();
              }

              @Override
              public void onSuccess(List<String> pathList) {
                dismissLoadingDialog();

                // Blank compressed paths are skipped; for example, ["a.jpg", ""] yields one file.
                for (int i = 0; i < pathList.size(); i++) {
                  if (StringUtils.hasText(pathList.get(i))) {
                    files.add(new File(pathList.get(i)));
                  }
                }

                Log.e("localImg:", localImgs.toString());
                // If every compressed path was blank, nothing is uploaded and the user is asked to
                // pick again.
                if (StringUtils.isNotEmpty(files)) {
                  HashMap<String, String> params = new HashMap<>();
                  params.put("wid", UserSession.getUserId());
                  params.put("token", UserSession.getToken());
                  params.put("title", submitTitle);
                  params.put("content", submitContent);
                  params.put("realname", submitName);
                  params.put("mobile", submitPhone);
                  // No thumbnail is sent for images, so the third argument is null.
                  MultipartBody partBody = getPresenter().buildPictureBody(params, files, null);
                  getPresenter().uploadPictureFile(partBody);
                } else {
                  showToast("文件丢失,请重新上传~");
                }
              }

              @Override
              public void onError(Throwable e) {
                dismissLoadingDialog();
                // A compression failure ends the submission here without any upload.
                showErrorToast("压缩失败");
              }
            }).launch();
      } else {
        // Non-image selections are uploaded from their original paths with no compression step.
        for (int i = 0; i < localImgs.size(); i++) {
          if (StringUtils.hasText(localImgs.get(i))) {
            files.add(new File(localImgs.get(i)));
          }
        }

        // The thumbnail comes from the first entry only, even when several are selected. The
        // upload itself starts only inside this callback.
        VideoThumbnailSaver.saveThumbnail(mContext, localImgs.get(0), new VideoThumbnailSaver.ThumbnailCallback() {
          @Override
          public void onThumbnailSaved(File thumbnailFile) {
            Log.e("localImg:", localImgs.toString());
            Log.e("pic:", thumbnailFile.getName());
            if (StringUtils.isNotEmpty(files)) {
              HashMap<String, String> params = new HashMap<>();
              params.put("wid", UserSession.getUserId());
              params.put("token", UserSession.getToken());
              params.put("title", submitTitle);
              params.put("content", submitContent);
              params.put("realname", submitName);
              params.put("mobile", submitPhone);
              // Unlike the image path, the saved thumbnail is passed as the third argument.
              MultipartBody partBody = getPresenter().buildPictureBody(params, files, thumbnailFile);
              getPresenter().uploadPictureFile(partBody);
            } else {
              showToast("文件丢失,请重新上传~");
            }
          }
        });
      }
    } else {
      // An empty picker sends only the form fields, with null for both files and thumbnail.
      HashMap<String, String> params = new HashMap<>();
      params.put("wid", UserSession.getUserId());
      params.put("token", UserSession.getToken());
      params.put("title", submitTitle);
      params.put("content", submitContent);
      params.put("realname", submitName);
      params.put("mobile", submitPhone);
      MultipartBody partBody = getPresenter().buildPictureBody(params, null, null);
      getPresenter().uploadPictureFile(partBody);
    }
  }


  String submitTitle, submitContent, submitName, submitPhone;


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards picker results to the widget so the chosen media show up in it and in getLocalImg.
    mImgGv.handlePickResult(requestCode, resultCode, data);
  }

  @Override
  public PictureUploadPresenter createPresenter() {
    return new PictureUploadPresenter(this);
  }

  /**
   * Only the value 403 is acted on; every other progress value is ignored.
   */
  @Override
  public void showUploadProgress(int progress) {
    // 403: the session is no longer valid, so log out and go to login
    if (progress == 403) {
      UserSession.logout();
      openActivity(LoginActivity.class);
      return;
    }
  }

  @Override
  public void onUploadComplete() {
    // Closing the screen on success stops the same report from being sent again.
    showToast("发布成功");
    finish();
  }

  @Override
  public void showError(String message) {
    showErrorToast(message);
  }

  /**
   * Left empty: the only loading dialog in this class is shown and dismissed around compression.
   */
  @Override
  public void hideLoading() {

  }

  @Override
  public void initView() {
    setTitleText("我要爆料");
    super.showTitleBarRight();

    // Prefills the contact fields from the session; with no user info they stay empty and must be
    // typed in.
    UserInfoBean userInfoBean = UserSession.getUserInfo();
    if (userInfoBean != null) {
      mName.setText(userInfoBean.getRealname());
      mPhone.setText(userInfoBean.getMobile());
    }
  }

  /**
   * The title bar's right button is the only bound click, and it triggers submit.
   */
  @OnClick(R.id.title_bar_right_tv)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.title_bar_right_tv:
        submit();
        break;
    }
  }

}
