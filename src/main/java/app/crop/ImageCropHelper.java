package app.crop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.yalantis.ucrop.b_2;
import com.yalantis.ucrop.model.CutInfo;

import java.io.File;
import java.util.ArrayList;

import files.FileUtils;
import tools.AttrUtils;
import util.ClickUtils;
import tools.FileNameUtils;
import tools.PathUtils;
import tools.SdkUtils;
import toast.ToastUtil;
import uistyle.PictureUiStyle;

public class ImageCropHelper {

    /**
     * Builds crop options from the shared PictureSelectionConfig. A non-null cropParameterStyle
     * takes precedence. Otherwise config values are used, and a config color of 0 falls back to
     * the theme attribute.
     */
    public static b_2.a_2 getCropOptions(Context context) {
        PictureSelectionConfig config = PictureSelectionConfig.e();
        PictureUiStyle uiStyle = PictureSelectionConfig.b1;
        PictureCropParameterStyle cropParameterStyle = PictureSelectionConfig.d1;

        int toolbarColor = 0;
        int statusFontColor = 0;
        int titleColor = 0;
        int navBarColor;
        boolean isChangeStatusBarFontColor;

        // 初始化样式（优先用自定义样式）
        if (cropParameterStyle != null) {
            // In this branch a zero style field leaves its color at 0, and theme attributes are
            // never read.
            navBarColor = cropParameterStyle.e;
            isChangeStatusBarFontColor = cropParameterStyle.a;
            toolbarColor = cropParameterStyle.b != 0 ? cropParameterStyle.b : toolbarColor;
            statusFontColor = cropParameterStyle.c != 0 ? cropParameterStyle.c : statusFontColor;
            titleColor = cropParameterStyle.d != 0 ? cropParameterStyle.d : titleColor;
        } else {
            // A true config.A0 is used as is. Only when it is false is the theme attribute read.
            isChangeStatusBarFontColor = !config.A0
                    ? AttrUtils.getBoolean(context, R.attr.picture_statusFontColor)
                    : config.A0;

            toolbarColor = config.F0 != 0
                    ? config.F0
                    : AttrUtils.getColor(context, R.attr.picture_crop_toolbar_bg);

            statusFontColor = config.G0 != 0
                    ? config.G0
                    : AttrUtils.getColor(context, R.attr.picture_crop_status_color);

            titleColor = config.H0 != 0
                    ? config.H0
                    : AttrUtils.getColor(context, R.attr.picture_crop_title_color);
            // Without a custom style, navBarColor is always 0.
            navBarColor = 0;
        }


        // 配置裁剪选项
        b_2.a_2 options = config.t0 != null
                ? config.t0 : new b_2.a_2();
        options.g(isChangeStatusBarFontColor);

        options.G(toolbarColor);
        options.F(statusFontColor);
        options.H(titleColor);
        options.i(config.e0);
        options.v(config.f0);
        options.u(config.g0);
        options.j(config.h0);
        options.D(config.i0);
        options.w(config.q0);
        options.E(config.j0);
        options.C(config.m0);
        options.B(config.l0);

        options.f(config.N);
        options.y(config.k0);


        options.k(config.u);
        options.A(config.h);

        options.d(config.b);

        options.z(navBarColor);
        options.h(config.s0);
        options.x(config.d0);

        options.l(PictureSelectionConfig.e1.f);

        options.I(config.B, config.C);
        options.e(config.M);

        // J is applied only when both config.D and config.I are positive. A 0 in either leaves it
        // unset.
        if (config.D > 0 && config.I > 0) {
            options.J(config.D, config.I);
        }

        return options;
    }

    /**
     * Repeated fast taps are ignored. An empty cutPath shows the no-crop-data toast instead of
     * starting a crop.
     */
    public static void startCrop(Activity activity, String cutPath, String mimeType) {
        if (ClickUtils.isFastClick()) return;

        if (TextUtils.isEmpty(cutPath)) {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.picture_not_crop_data));
            return;
        }

        PictureSelectionConfig config = PictureSelectionConfig.e();
        boolean isHttp = FileUtils.isUrl(cutPath);
        // "image/png" becomes ".png". A type without "image/" is kept unchanged, and mimeType must
        // not be null.
        String suffix = mimeType.replace("image/", ".");
        // A non-empty config.h is used as the file name as is. Otherwise the name is a generated
        // IMG_CROP_ name plus the suffix.
        File outFile = new File(
                PathUtils.getCropDirectory(activity.getApplicationContext()),
                TextUtils.isEmpty(config.h) ? FileNameUtils.createName("IMG_CROP_") + suffix : config.h
        );

        Uri sourceUri;
        // Remote URLs, and all paths under scoped storage, are parsed as URI strings. Other paths
        // are treated as local files.
        if (isHttp || SdkUtils.isScopedStorage()) {
            sourceUri = Uri.parse(cutPath);
        } else {
            sourceUri = Uri.fromFile(new File(cutPath));
        }

        b_2.a_2 options = getCropOptions(activity);
        b_2.e(sourceUri, Uri.fromFile(outFile)).l(options)
                .h(activity, PictureSelectionConfig.e1.e);
    }


    /**
     * Cropping normally starts at the first entry. The exception is all-mode with config.s0 set
     * and a GIF first entry: it then starts at the first image entry, or stays at 0 if none is
     * found.
     */
    public static void startCropMultiple(Activity activity, ArrayList<CutInfo> list) {
        if (ClickUtils.isFastClick()) return;

        if (list == null || list.size() == 0) {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.picture_not_crop_data));
            return;
        }

        PictureSelectionConfig config = PictureSelectionConfig.e();
        b_2.a_2 options = getCropOptions(activity);
        options.m(list);

        int size = list.size();
        int index = 0;
        if (config.a == FileUtils.getAllMode() && config.s0) {
            String firstUrl = size > 0 ? list.get(0).j() : "";
            if (FileUtils.isGifMimeType(firstUrl)) {
                for (int i = 0; i < size; i++) {
                    CutInfo cutInfo = list.get(i);
                    if (cutInfo != null && FileUtils.isImageMimeType(cutInfo.j())) {
                        index = i;
                        break;
                    }
                }
            }
        }

        if (index < size) {
            CutInfo cutInfo = list.get(index);

            boolean isHttp = FileUtils.isUrl(cutInfo.k());

            Uri sourceUri;
            // A non-empty c() is always opened as a local file. Otherwise k() is handled the same
            // way cutPath is in startCrop.
            if (TextUtils.isEmpty(cutInfo.c())) {
                sourceUri = (isHttp || SdkUtils.isScopedStorage()) ? Uri.parse(cutInfo.k())
                        : Uri.fromFile(new File(cutInfo.k()));
            } else {
                sourceUri = Uri.fromFile(new File(cutInfo.c()));
            }
            String suffix = cutInfo.j().replace("image/", ".");
            // With a fixed config.h, each of several entries gets a unique name unless config.b is
            // set. A single entry keeps config.h unchanged.
            Uri destUri = Uri.fromFile(new File(PathUtils.getCropDirectory(activity),
                    TextUtils.isEmpty(config.h) ? FileNameUtils.createName("IMG_CROP_") + suffix :
                            !config.b && size != 1 ? FileNameUtils.uniqueName(config.h) : config.h));

            b_2.e(sourceUri, destUri).l(options)
                    .i(activity, PictureSelectionConfig.e1.e);
        }
    }

}
