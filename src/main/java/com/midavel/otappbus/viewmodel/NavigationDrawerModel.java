/*
 * Holds the navigation drawer, its content view, the context and the logged-in agent for the
 * drawer menu. setDrawer must be called before onHome, which only closes the drawer over the
 * stored content view.
 */
package com.midavel.otappbus.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModel;

import com.midavel.otappbus.service.model.Agent;

public class NavigationDrawerModel extends ViewModel {

    private DrawerLayout drawerLayout;
    private View containerView;
    private Context context;
    private Agent user;

    public NavigationDrawerModel() {

    }

    public void setUser(Agent user) {
        this.user = user;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDrawer(DrawerLayout drawerLayout, View containerView) {
        this.drawerLayout = drawerLayout;
        this.containerView = containerView;
    }

    public void onHome() {
        drawerLayout.closeDrawer(containerView);
    }
}
