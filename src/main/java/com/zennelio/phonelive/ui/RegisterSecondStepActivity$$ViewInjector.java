package com.zennelio.phonelive.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennelio.phonelive.R;

public class RegisterSecondStepActivity$$ViewInjector<T extends RegisterSecondStepActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    target.tv_user_agreement = (TextView) finder.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    view = (View) finder.findRequiredView(source, R.id.tv_choose_gender, "field 'tv_choose_gender'");
    target.tv_choose_gender = (TextView) finder.castView(view, R.id.tv_choose_gender, "field 'tv_choose_gender'");
    view = (View) finder.findRequiredView(source, R.id.tv_choose_birthday, "field 'tv_choose_birthday'");
    target.tv_choose_birthday = (TextView) finder.castView(view, R.id.tv_choose_birthday, "field 'tv_choose_birthday'");
    view = (View) finder.findRequiredView(source, R.id.tv_choose_constellation, "field 'tv_choose_constellation'");
    target.tv_choose_constellation = (TextView) finder.castView(view, R.id.tv_choose_constellation, "field 'tv_choose_constellation'");
    view = (View) finder.findRequiredView(source, R.id.tv_choose_introduce, "field 'tv_choose_introduce'");
    target.tv_choose_introduce = (TextView) finder.castView(view, R.id.tv_choose_introduce, "field 'tv_choose_introduce'");
    view = (View) finder.findRequiredView(source, R.id.ll_choose_gender, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_choose_birthday, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_choose_constellation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_choose_introduce, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_register_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back_to_pre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  public void reset(T target) {
    target.tv_user_agreement = null;
    target.tv_choose_gender = null;
    target.tv_choose_birthday = null;
    target.tv_choose_constellation = null;
    target.tv_choose_introduce = null;
  }
}
