package tw.com.v8.twtaxidriver.old.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of NotifyAir: gives the view a view component under its activity's and fills its
 * fields in the constructor, before NotifyAir's own constructor body runs. The view must be made
 * with a Hilt activity's context.
 */
public abstract class Hilt_NotifyAir extends LinearLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_NotifyAir(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_NotifyAir(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotifyAir_GeneratedInjector) this.generatedComponent()).injectNotifyAir(UnsafeCasts.<NotifyAir>unsafeCast(this));
    }
  }
}
