/*
 * Checks that each listed layout, inflated through DataBindingUtil, turns into exactly the
 * expected generated binding class with every View field filled, and that named fields hold views
 * with the matching ids. Both tests get views from the same themed inflater. The first test also
 * walks each binding's class chain by reflection to find unset view fields.
 */
package com.selmevio.booster.professor.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.common.filegadget.binding.FileDetailBindingImpl;
import com.selmevio.booster.professor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Mapped layouts inflate, through DataBindingUtil as the screens do, into their binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingMappingTest {

    /**
     * Wrapping the application in a Material Components theme gives the inflated widgets a theme
     * to resolve attributes from. Each call makes a new wrapper, so no inflation shares state with
     * another.
     */
    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_MaterialComponents_Light_NoActionBar));
    }

    /**
     * Walks up from the concrete binding class and stops before ViewDataBinding, so view fields
     * declared in a generated base class and in its Impl subclass are both checked. Static fields
     * are skipped. A null field fails with a message such as the class's simple name, a dot and
     * the field name.
     */
    private static void assertEveryViewBound(ViewDataBinding binding) throws IllegalAccessException {
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    // Generated fields need not be public, so access is opened before reading.
                    field.setAccessible(true);
                    assertNotNull(c.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void mappedLayoutsInflateIntoTheirBindingWithEveryView() throws Exception {
        // The two arrays are parallel: layouts[i] must map to bindings[i], so a new layout needs
        // its binding class at the same index.
        int[] layouts = {R.layout.activity_promote, R.layout.fragment_advanced, R.layout.activity_game_detail,
                R.layout.view_item_game_list, R.layout.general_result_fragment, R.layout.item_file_detail};
        Class<?>[] bindings = {RecyclerBinding.class, RecyclerListBinding.class, ButtonPanelBinding.class,
                CardItemBinding2.class, CoordinatorRecyclerBinding.class, FileDetailBindingImpl.class};
        for (int i = 0; i < layouts.length; i++) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater(), layouts[i], null, false);
            // Exact class equality rather than instanceof, so a layout mapped to a parent or
            // sibling binding fails.
            assertEquals(bindings[i], binding.getClass());
            assertEveryViewBound(binding);
            // The root keeps its binding: binding it again gives the same instance.
            assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
        }
    }

    @Test
    public void viewsReachTheFieldsNamedAfterTheirIds() {
        RecyclerListBinding lists = DataBindingUtil.inflate(inflater(), R.layout.fragment_advanced, null, false);
        assertEquals(R.id.top_list, lists.topList.getId());
        assertEquals(R.id.bottom_list, lists.bottomList.getId());

        ButtonPanelBinding panel = DataBindingUtil.inflate(inflater(), R.layout.activity_game_detail, null, false);
        // Field names differ from the ids here (backButton for back), so this checks the generated
        // id-to-field mapping rather than matching names.
        assertEquals(R.id.back, panel.backButton.getId());
        assertEquals(R.id.close, panel.closeButton.getId());

        CardItemBinding2 card = DataBindingUtil.inflate(inflater(), R.layout.view_item_game_list, null, false);
        // The root view of this layout is itself the cardView field.
        assertSame(card.getRoot(), card.cardView);
        assertEquals(R.id.right_icon, card.rightIcon.getId());
        assertEquals(R.id.title_view, card.titleView.getId());
    }
}
