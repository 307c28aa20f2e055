/*
 * Feedback form. onCreate sets the layout and toolbar and wires the submit button to
 * submitFeedback. submitFeedback requires non-empty advice and contact text and saves them with
 * device details as a Parse "feedback" object in the background. The screen closes only after a
 * successful save. Any failure re-enables the button and shows the error message in a toast.
 */
package com.selmevio.booster.professor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.binding.FeedBackBinding;
import com.parse.ParseObject;

import es.dmoral.toasty.Toasty;

public class FeedBackActivity extends BaseActivity
{
    private FeedBackBinding binding;

    @Override
    protected String getPageName()
    {
        return "FeedBackActivity";
    }

    private void submitFeedback(View view)
    {
        // Both inputs are trimmed, so text of only whitespace counts as empty. Advice is checked
        // first, so when both fields are empty only the advice error appears.
        String content = binding.contentInput.getText().toString().trim();

        if (TextUtils.isEmpty(content))
        {
            Toasty.error(this, R.string.input_your_advice).show();

            binding.contentInput.setError(getString(R.string.input_your_advice));

            return;
        }

        String contact = binding.contactInput.getText().toString().trim();

        if (TextUtils.isEmpty(contact))
        {
            Toasty.error(this, R.string.enter_contact_way).show();

            binding.contactInput.setError(getString(R.string.enter_contact_way));

            return;
        }

        try
        {
            // Besides the two inputs, the record holds Build.BRAND, the OS release and a fixed app
            // version string.
            ParseObject parseObject = new ParseObject("feedback");

            parseObject.put("content", content);
            parseObject.put("contact", contact);
            parseObject.put("brand", Build.BRAND);
            parseObject.put("version", Build.VERSION.RELEASE); // version
            parseObject.put("app_version", "1.0.10");

            // The success toast and finish run only once the save completes without error. The
            // catch covers only exceptions thrown while building the object.
            binding.submitButton.setEnabled(false);

            parseObject.saveInBackground(e ->
            {
                if (e != null)
                {
                    e.printStackTrace();

                    binding.submitButton.setEnabled(true);

                    // getMessage may be null, so toString serves as the fallback text for the
                    // toast.
                    Toasty.error(FeedBackActivity.this,
                            e.getMessage() != null ? e.getMessage() : e.toString()).show();

                    return;
                }

                Toasty.success(FeedBackActivity.this, R.string.submit_successed).show();

                finish();
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();

            binding.submitButton.setEnabled(true);

            Toasty.error(this, e.getMessage() != null ? e.getMessage() : e.toString()).show();
        }
    }

    private void initToolbar()
    {
        binding.toolbar.setTitle(R.string.advice_and_opinion);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            binding.toolbar.setElevation(0F);
        }

        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public static void start(Context context)
    {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back);

        initToolbar();

        // The listener is set after binding is assigned, which submitFeedback relies on.
        binding.submitButton.setOnClickListener(v -> submitFeedback(v));
    }
}
