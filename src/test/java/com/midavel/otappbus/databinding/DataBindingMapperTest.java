package com.midavel.otappbus.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midavel.otappbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {

    @Test
    public void dataBindingUtilFindsTheBindingThroughTheMapper() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.activity_passenger_bus, null, false);
        assertTrue(binding instanceof ActivityPassengerBusBindingImpl);
        assertSame(binding.getRoot(), ((ActivityPassengerBusBinding) binding).frameLayout);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
