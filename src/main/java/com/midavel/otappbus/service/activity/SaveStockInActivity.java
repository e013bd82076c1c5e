/*
 * Shows the stock-in screen. It inflates the layout through data binding with a new
 * StockInViewModel, binds the header views with ButterKnife, sets a fixed title and makes the back
 * arrow visible; tapping that arrow closes the activity.
 */
package com.midavel.otappbus.service.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.databinding.ActivitySaveStockInBinding;
import com.midavel.otappbus.viewmodel.StockInViewModel;

public class SaveStockInActivity extends AppCompatActivity
{
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySaveStockInBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_save_stock_in);
        binding.setViewModel(new StockInViewModel(this));
        // Must follow the setContentView call above, since ButterKnife finds the title and back
        // views in the content that call has just set.
        ButterKnife.bind(this);
        textViewScreenTitle.setText("Stock In");
        imageViewBack.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imageViewBack)
    void onBack()
    {
        finish();
    }
}
