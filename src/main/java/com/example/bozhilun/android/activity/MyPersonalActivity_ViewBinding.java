/*
 * Connects MyPersonalActivity to its profile screen: it finds each required view by id, stores
 * most of them in the activity's fields, and attaches a click listener to nine rows that all
 * forward to the activity's single onClick method. The nine clicked views are also kept in this
 * object's own fields, because unbind needs them to detach the listeners after the activity's
 * fields are cleared. The constructor must run once before any field is read, and unbind once when
 * the views are no longer wanted.
 */
package com.example.bozhilun.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.flipboard.bottomsheet.BottomSheetLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyPersonalActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can detect a second call and reach the activity's fields; the listeners
   * capture the constructor parameter instead.
   */
  private MyPersonalActivity target;

  /**
   * Each of these keeps a view whose listener must be removed in unbind; the qrcode one is the
   * only row with no matching field in the activity.
   */
  private View avatarRelayoutClickView;
  private View nicknameRelayoutClickView;
  private View sexRelayoutClickView;
  private View heightRelayoutClickView;
  private View weightRelayoutClickView;
  private View birthdayRelayoutClickView;
  private View unitLinClickView;
  private View skinColorRelClickView;
  private View qrcodeRelClickView;

  /**
   * Searches from the window's decor view, so the activity's layout must be set before this
   * binding is built.
   */
  public MyPersonalActivity_ViewBinding(MyPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPersonalActivity_ViewBinding(final MyPersonalActivity target, View source) {
    this.target = target;

    target.mineLogoIv = Utils.findRequiredViewAsType(source, R.id.mine_logo_iv_personal, "field 'mineLogoIv'", CircleImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'heightTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    // Reused for each clickable row: one lookup yields the view that gets both the typed field and
    // the listener.
    View view;
    // Looked up untyped first because the same view object is both cast into a field and given a
    // listener; the text names both uses in the not-found error.
    view = Utils.findRequiredView(source, R.id.personal_avatar_relayout, "field 'personalAvatarRelayout' and method 'onClick'");
    // castView throws if the view is not a RelativeLayout, so a change to this row's type in the
    // layout fails at bind time rather than later.
    target.personalAvatarRelayout = Utils.castView(view, R.id.personal_avatar_relayout, "field 'personalAvatarRelayout'", RelativeLayout.class);
    avatarRelayoutClickView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every row passes its own view on, so the activity's onClick must tell the rows apart by
        // that view, for example by its id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_relayout_personal, "field 'nicknameRelayoutPersonal' and method 'onClick'");
    // This row is cast to LinearLayoutCompat, unlike the RelativeLayout rows, and must match the
    // layout's element type.
    target.nicknameRelayoutPersonal = Utils.castView(view, R.id.nickname_relayout_personal, "field 'nicknameRelayoutPersonal'", LinearLayoutCompat.class);
    nicknameRelayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_relayout, "field 'sexRelayout' and method 'onClick'");
    target.sexRelayout = Utils.castView(view, R.id.sex_relayout, "field 'sexRelayout'", RelativeLayout.class);
    sexRelayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_relayout, "field 'heightRelayout' and method 'onClick'");
    target.heightRelayout = Utils.castView(view, R.id.height_relayout, "field 'heightRelayout'", RelativeLayout.class);
    heightRelayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_relayout, "field 'weightRelayout' and method 'onClick'");
    target.weightRelayout = Utils.castView(view, R.id.weight_relayout, "field 'weightRelayout'", RelativeLayout.class);
    weightRelayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_relayout, "field 'birthdayRelayout' and method 'onClick'");
    target.birthdayRelayout = Utils.castView(view, R.id.birthday_relayout, "field 'birthdayRelayout'", RelativeLayout.class);
    birthdayRelayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_UnitLin, "field 'personalUnitLin' and method 'onClick'");
    target.personalUnitLin = Utils.castView(view, R.id.personal_UnitLin, "field 'personalUnitLin'", RelativeLayout.class);
    unitLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Plain typed lookups like this one get no listener and need only nulling in unbind.
    target.defaultSkinColorImg = Utils.findRequiredViewAsType(source, R.id.defaultSkinColorImg, "field 'defaultSkinColorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.skinColorRel, "field 'skinColorRel' and method 'onClick'");
    target.skinColorRel = Utils.castView(view, R.id.skinColorRel, "field 'skinColorRel'", RelativeLayout.class);
    skinColorRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.personalH8UnitTv = Utils.findRequiredViewAsType(source, R.id.personalH8UnitTv, "field 'personalH8UnitTv'", TextView.class);
    // Only the listener is needed for this row, so it is looked up but not cast or stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.persionQrcodeRel, "method 'onClick'");
    qrcodeRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyPersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineLogoIv = null;
    target.nicknameTv = null;
    target.sexTv = null;
    target.heightTv = null;
    target.weightTv = null;
    target.birthdayTv = null;
    target.bottomSheetLayout = null;
    target.personalAvatarRelayout = null;
    target.nicknameRelayoutPersonal = null;
    target.sexRelayout = null;
    target.heightRelayout = null;
    target.weightRelayout = null;
    target.birthdayRelayout = null;
    target.personalUnitLin = null;
    target.defaultSkinColorImg = null;
    target.skinColorRel = null;
    target.personalH8UnitTv = null;

    // Listeners are detached after the fields are cleared; each anonymous listener holds the
    // activity, so leaving them attached would keep it reachable from the views.
    avatarRelayoutClickView.setOnClickListener(null);
    avatarRelayoutClickView = null;
    nicknameRelayoutClickView.setOnClickListener(null);
    nicknameRelayoutClickView = null;
    sexRelayoutClickView.setOnClickListener(null);
    sexRelayoutClickView = null;
    heightRelayoutClickView.setOnClickListener(null);
    heightRelayoutClickView = null;
    weightRelayoutClickView.setOnClickListener(null);
    weightRelayoutClickView = null;
    birthdayRelayoutClickView.setOnClickListener(null);
    birthdayRelayoutClickView = null;
    unitLinClickView.setOnClickListener(null);
    unitLinClickView = null;
    skinColorRelClickView.setOnClickListener(null);
    skinColorRelClickView = null;
    qrcodeRelClickView.setOnClickListener(null);
    qrcodeRelClickView = null;
  }
}
