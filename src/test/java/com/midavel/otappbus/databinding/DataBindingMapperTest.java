/*
 * Inflates the standing-passenger layout through DataBindingUtil under Robolectric and checks that
 * the generated mapper returns the Impl binding class, that its fields point at the views with
 * those ids in the inflated tree, and that the root view is tagged so getBinding finds that same
 * object again.
 */
package com.midavel.otappbus.databinding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.midavel.otappbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {

    @Test
    public void dataBindingUtilFindsTheBindingThroughTheMapper() {
        // A null parent with attachToParent false leaves the root detached from any view group.
        LayoutFragmentStandingPassengerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.layout_fragment_standing_passenger, null, false);
        assertSame(LayoutFragmentStandingPassengerBindingImpl.class, binding.getClass());
        assertSame(binding.getRoot().findViewById(R.id.actFrom), binding.actFrom);
        assertSame(binding.getRoot().findViewById(R.id.texyViewError), binding.texyViewError);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
