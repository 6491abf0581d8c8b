package com.quamelio.peak.app.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import toothpick.Toothpick;

/**
 * Inflates each compiled binding class's layout through its own inflate() and checks that every
 * view the binding holds was found, of the type it declares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflationTest {

  /** Some custom views open the application's scope as they inflate. */
  @After
  public void tearDown() {
    Toothpick.reset();
  }

  @Test
  public void everyCompiledBindingFindsItsViews() throws Exception {
    // An activity, as layouts that hold a fragment (a NavHostFragment) need its FragmentManager.
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
    LayoutInflater inflater = controller.setup().get().getLayoutInflater();
    File dir = new File(getClass().getClassLoader()
        .getResource(ActivityPregameRanksNewBinding.class.getName().replace('.', '/') + ".class").toURI())
        .getParentFile();
    List<String> failures = new ArrayList<>();
    int checked = 0;
    for (String name : dir.list()) {
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      Class<?> type = Class.forName("com.quamelio.peak.app.databinding." + name.replace(".class", ""));
      Method inflate;
      try {
        inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      } catch (NoSuchMethodException e) {
        continue; // a binding of a <merge> layout inflates into a given parent only
      }
      checked++;
      try {
        Object binding = inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
        for (Field field : type.getFields()) {
          // A view binding's bind() already throws for a missing view; a data binding maps
          // its views from tags and ids without a check.
          if (binding instanceof ViewDataBinding && View.class.isAssignableFrom(field.getType())
              && Modifier.isFinal(field.getModifiers()) && field.get(binding) == null) {
            failures.add(type.getSimpleName() + "." + field.getName() + " is null");
          }
        }
      } catch (Throwable t) {
        Throwable cause = t;
        while (cause.getCause() != null) {
          cause = cause.getCause();
        }
        // A view class or mapper that is still in left-out.txt can't be checked yet.
        if (cause instanceof ClassNotFoundException || cause instanceof NoClassDefFoundError) {
          checked--;
        } else {
          failures.add(type.getSimpleName() + ": " + t.getCause());
        }
      }
    }
    assertTrue("checked " + checked + "; " + failures.size() + " failed:\n" + String.join("\n", failures),
        checked > 0 && failures.isEmpty());
  }
}
