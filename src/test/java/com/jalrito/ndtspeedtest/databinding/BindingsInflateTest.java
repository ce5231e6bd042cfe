/*
 * Checks that each binding class named in LAYOUTS can inflate its layout under AppTheme and leaves
 * no view field unset. Each name gets the Binding suffix and is loaded by class name. Its static
 * inflate(LayoutInflater) is called by reflection, and checkViews then walks the public fields,
 * going down into the bindings of included layouts.
 */
package com.jalrito.ndtspeedtest.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.jalrito.ndtspeedtest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * Inflates every binding class under the app's theme with inflate(LayoutInflater): each layout
 * must hold the views its binding looks up, of the types it casts them to, and every bound field
 * must be set.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    /**
     * Names without the Binding suffix; each must match a generated class exactly, or
     * Class.forName throws ClassNotFoundException and the test fails. A layout missing from this
     * list is never checked.
     */
    private static final String[] LAYOUTS = {"About", "ActionRecommend", "ActivityDetail",
            "ActivityDrag", "ActivityImageResult", "ActivityMain", "AppBarMain", "DeviceItem",
            "DialogFontItem", "DisplaySetting", "Feedback", "FragmentAppLayout",
            "FragmentChooseLayout", "FragmentContactLayout", "FragmentFloatingButtonLayout",
            "FragmentFloatingPanelLayout", "FragmentLan", "FragmentServiceBrowser",
            "FragmentServiceDetail", "FragmentSpeedtest", "FragmentTool", "HistoryFragment",
            "HistoryItemRecycler", "RateBottomsheetLayout", "SelectFileItem", "SettingLayout",
            "SlindingHandle", "SlindingHandleTop", "SpeedtestAccessLayout", "SpeedtestChatLayout",
            "SpeedtestFinishLayout", "SpeedtestIntLayout", "SpeedtestLayout",
            "SpeedtestScoreLayout", "Splashscreen", "TableViewCellLayout",
            "TableViewColumnHeaderLayout", "TableViewCornerLayout", "TableViewImageCellLayout",
            "TableViewRowHeaderLayout", "TracerouterItem", "TracerouterItemHeader", "TwoTextItem",
            "UserRate"};

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        // Inflating through AppTheme lets the layouts' theme attributes resolve as they do in the
        // app.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (String name : LAYOUTS) {
            Class<?> type = Class.forName(
                    "com.jalrito.ndtspeedtest.databinding." + name + "Binding");
            Object binding;
            try {
                // inflate is static, so invoke gets null as its target; an exception thrown inside
                // inflate arrives wrapped in InvocationTargetException.
                binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                // Unwrapping keeps the inflate error itself as the cause, and the message names
                // the binding class.
                throw new AssertionError(type.getSimpleName() + " failed to inflate", e.getCause());
            }
            checkViews(type.getSimpleName(), (ViewBinding) binding);
        }
    }

    /** The root and every public view field must be set; an included layout's binding too. */
    private static void checkViews(String name, ViewBinding binding) throws IllegalAccessException {
        assertNotNull(name + ".getRoot()", binding.getRoot());
        // getFields gives only public fields, inherited ones included; fields that are neither
        // views nor bindings are skipped.
        for (Field field : binding.getClass().getFields()) {
            Object value = field.get(binding);
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(name + "." + field.getName(), value);
            } else if (ViewBinding.class.isAssignableFrom(field.getType())) {
                assertNotNull(name + "." + field.getName(), value);
                checkViews(name + "." + field.getName(), (ViewBinding) value);
            }
        }
    }
}
