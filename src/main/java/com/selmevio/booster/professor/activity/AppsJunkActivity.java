/*
 * Shows a reminder screen about junk found for a package, built from the action, package name and
 * file path extras that createIntent packs. onPreCreate sets the layout and calls initData.
 * initData reads the extras, writes a highlighted name and size into the label, wires the three
 * buttons and builds the popup. loadNativeAd then fills bottomLayout through onNativeAdRendered.
 * The popup's action records a "clean" event and closes the screen, while the primary button opens
 * SplashActivity before closing.
 */
package com.selmevio.booster.professor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import base.common.core.Logger;
import com.android.common.filegadget.util.file.FileUtils;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseRemindActivity;
import com.selmevio.booster.professor.binding.CardGridBinding;
import com.selmevio.booster.professor.util.AppUtils;
import com.library.common.app.AppIconLoader;
import com.sdk.clean.util.SizeFormatter;

public class AppsJunkActivity extends BaseRemindActivity
{
    private CardGridBinding binding;
    private View popupView;
    private PopupWindow popupWindow;
    private String pkgName;
    private String actionType;
    private String filePath;

    // Random size in bytes, from about 10 KB up to about 5 MB
    private int randomJunkSize()
    {
        // The parentheses truncate before multiplying: Math.random() * 5000 + 10 lies in [10,
        // 5010), the cast gives 10 to 5009, and that is scaled by 1024. A random value of 0.5
        // gives 2510 * 1024 = 2570240 bytes.
        return (int) (Math.random() * 5000 + 10) * 1024;
    }

    /**
     * Formats resId with both strings. It then enlarges and colours the first occurrence of
     * firstText (1.3x, dark grey) and the last occurrence of lastText (1.2x, red). If a string is
     * not found, indexOf returns -1 and setSpan throws. The catch then returns the text with only
     * the spans already applied, so the label still shows, less styled.
     */
    private SpannableString buildHighlightedText(int resId, String firstText, String lastText)
    {
        String text;

        text = getString(resId, firstText, lastText);

        SpannableString spannableString = new SpannableString(text);

        try
        {
            int firstIndex = text.indexOf(firstText);

            spannableString.setSpan(new RelativeSizeSpan(1.3f), firstIndex, firstIndex + firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), firstIndex, firstIndex + firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int lastIndex = text.lastIndexOf(lastText);

            spannableString.setSpan(new RelativeSizeSpan(1.2f), lastIndex, lastIndex + lastText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(255, 54, 75)), lastIndex, lastIndex + lastText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return spannableString;
    }

    @Override
    protected String getPageName()
    {
        return "AppsJunk";
    }

    @Override
    protected String getAdPlacement()
    {
        return "wakeup_junk";
    }

    @Override
    protected String getWakeupSource()
    {
        return "clean";
    }

    /**
     * The extra keys "action", "pkgName" and "filePath" must match the ones initData reads.
     * FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a context that is not an
     * activity.
     */
    public static Intent createIntent(Context context, String intentAction, String pkgName, String filePath)
    {
        Intent intent = new Intent(context, AppsJunkActivity.class);

        intent.putExtra("action", intentAction);
        intent.putExtra("pkgName", pkgName);
        intent.putExtra("filePath", filePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    private void initData()
    {
        // thirdIcon opens the popup, firstIcon closes the screen through exitPage, and
        // primaryButton opens the splash screen.
        binding.thirdIcon.setOnClickListener(v -> onSizeClick(v));
        binding.firstIcon.setOnClickListener(v -> onCleanClick(v));
        binding.primaryButton.setOnClickListener(v -> onWakeupClick(v));

        Intent intent = getIntent();

        if (intent != null)
        {
            pkgName = intent.getStringExtra("pkgName");
            actionType = intent.getStringExtra("action");
            filePath = intent.getStringExtra("filePath");
        }

        // A missing or empty package name becomes the trash-files string. The else branch below
        // then shows it directly as the highlighted name.
        if (TextUtils.isEmpty(pkgName))
        {
            pkgName = getString(R.string.trash_res_files);
        }

        // Only ACTION_PACKAGE_ADDED looks up an icon and app name. Any other action, including a
        // null one, shows pkgName itself with a random size.
        if (TextUtils.equals(actionType, Intent.ACTION_PACKAGE_ADDED))
        {
            binding.secondIcon.setImageDrawable(AppIconLoader.getAppIcon(pkgName));

            String appName = AppIconLoader.getAppName(pkgName);

            long size;

            // With a file path, the size is measured from that path; without one, a random size is
            // shown.
            if (!TextUtils.isEmpty(filePath))
            {
                size = FileUtils.getSize(filePath);
            }
            else
            {
                size = randomJunkSize();
            }

            String sizeAsString = SizeFormatter.formatSize(size);

            binding.labelView.setText(buildHighlightedText(R.string.found_garbage, appName, sizeAsString));
        }
        else
        {
            Logger.trace("initData appName: " + AppIconLoader.getAppName(pkgName));

            long size = randomJunkSize();

            String sizeAsString = SizeFormatter.formatSize(size);

            binding.labelView.setText(buildHighlightedText(R.string.found_unimportant_garbage, pkgName, sizeAsString));
        }

        initPopup();
    }

    private void initPopup()
    {
        popupView = LayoutInflater.from(this).inflate(R.layout.window_autostart, null);

        TextView actionView = popupView.findViewById(R.id.actionViewId);

        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is set together with setOutsideTouchable so that touches outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        actionView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The popup is dismissed before finish so that its window is not left attached to
                // a finishing activity.
                if (popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                }

                recordEvent("clean");

                // finish
                finish();
            }
        });
    }

    private void onSizeClick(View view)
    {
        showPopup();
    }

    private void onCleanClick(View view)
    {
        exitPage();
    }

    private void onWakeupClick(View view)
    {
        SplashActivity.launchFrom(this, "wakeup_junk_files");

        finish();
    }

    private void showPopup()
    {
        // popupWindow exists only after initData has called initPopup, so this click handler
        // depends on onPreCreate having completed.
        popupWindow.showAsDropDown(binding.thirdIcon);
    }

    @Override
    protected ViewGroup getAdContainer()
    {
        return binding.bottomLayout;
    }

    @Override
    protected int getAdWidth()
    {
        // The ad is 50 narrower than the value from AppUtils.getScreenWidthDp; 360 gives 310.
        return AppUtils.getScreenWidthDp() - 50;
    }

    @Override
    protected void onNativeAdRendered(View adView)
    {
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.bottomLayout.removeAllViews();
        binding.bottomLayout.addView(adView);
    }

    @Override
    protected void onPreCreate()
    {
        super.onPreCreate();

        // binding is assigned first because initData and getAdContainer both read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apps_junk);

        initData();

        loadNativeAd();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Used by the firstIcon click. It is protected, so a subclass can change what closing the page
     * does.
     */
    protected void exitPage()
    {
        finish();
    }
}
