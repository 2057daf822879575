/*
 * Lets the user pick the app language and check for a newer version. The language row shows the
 * saved SPUtils "language" value, falling back to 1 (Chinese) when nothing is saved. Picking from
 * the menu dialog saves the new value, switches the locale and restarts the app from its launch
 * page. The about row shows the installed version and, when tapped, runs a version check that
 * toasts when no upgrade is due.
 */
package com.altabex.smarthome.activity.mine;

import android.content.Intent;
import android.view.View;

import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.dialog.MenuDialog;
import com.altabex.smarthome.utils.LanguageUtil;
import com.altabex.smarthome.version.GetVersionUtils;
import com.altabex.smarthome.views.ItemView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Locale;

/**
 * 设置：语言（SPUtils "language"：0 英语，1 中文）与关于我们（版本号与检查更新）
 */
public class SettingActivity extends BaseActivity {
    ItemView itemLanguage;

    /**
     * Created on the first tap of the language row and reused after that.
     */
    private MenuDialog languageDialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_setting;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.setting);
        itemLanguage.setRightTitle(getString(SPUtils.getInstance().getInt("language", 1) == 0
                ? R.string.language_english : R.string.language_chinese));
        ((ItemView) findViewById(R.id.item_about_us)).setRightTitle("V" + AppUtils.getAppVersionName());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_language:
                if (languageDialog == null) {
                    // Menu order is Chinese at position 0 and English at 1, the reverse of the
                    // saved codes.
                    languageDialog = new MenuDialog(this, new Integer[]{R.string.language_chinese, R.string.language_english});
                    languageDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                            languageDialog.dismiss();
                            // Maps position to code: tapping English (1) saves 0, and tapping
                            // Chinese (0) saves 1.
                            setLanguage(position == 1 ? 0 : 1);
                        }
                    });
                }
                languageDialog.show();
                break;
            case R.id.item_about_us:
                GetVersionUtils versionUtils = new GetVersionUtils(this);
                versionUtils.setUpgradeListener(new GetVersionUtils.isShouldUpgradeCallback() {
                    @Override
                    public void isupgrade(boolean isShould, int failtype) {
                        // Only the no-upgrade case is handled here; failtype is not read.
                        if (!isShould) {
                            ToastUtils.showShort(R.string.is_now_version);
                        }
                    }
                });
                versionUtils.updateVersion(true, false);
                break;
        }
    }

    /**
     * 保存并切换语言，然后从启动页重新打开应用，让所有页面按新语言显示
     */
    private void setLanguage(int language) {
        // Picking the language already saved does nothing, so no restart happens.
        if (language == SPUtils.getInstance().getInt("language", 1)) {
            return;
        }
        SPUtils.getInstance().put("language", language);
        LanguageUtil.switchLanguage(language == 0 ? Locale.ENGLISH : Locale.CHINA, getApplicationContext());
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Clearing the task drops every open page, so none stays in the old language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
