/*
 * Displays four figures from a Report.OrderStatisticsListBean in four TextViews of the
 * fragment_profit layout. Companion.newInstance stores the bean under the key "orderStatistics".
 * onActivityCreated reads it back from that key rather than from the orderStatistics field. Each
 * view is found through a per-fragment id cache, which onDestroyView empties.
 */
package com.melredor.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melredor.app.R;
import com.melredor.app.base.BaseFragment;
import com.melredor.app.bean.Report;

import java.util.HashMap;

/**
 * Shows self and agent order counts and commissions. newInstance puts the bean in the arguments
 * bundle, which survives the fragment being built again.
 */
public final class ProfitFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * Maps Integer view id to View. It stays null until the first lookup creates it.
     */
    public HashMap _$_findViewCache;
    /**
     * Set only by newInstance and not restored when the fragment is rebuilt; onActivityCreated
     * reads the arguments copy instead.
     */
    public Report.OrderStatisticsListBean orderStatistics;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so a later view hierarchy cannot be served views from the destroyed
        // one.
        _$_clearFindViewByIdCache();
    }

    // Looks up a view by id once and caches it
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A null lookup result is also stored, but get returns null for it, so a later call
        // searches the tree again.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View root = getView();
        // Before onCreateView or after the view is destroyed there is no root; nothing is cached
        // in that case.
        if (root == null) {
            return null;
        }
        View found = root.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), found);
        return found;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_profit, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // requireArguments throws if no arguments were set, so the fragment must come from
        // newInstance, and the key must match the one it uses.
        Report.OrderStatisticsListBean orderStatisticsListBean = (Report.OrderStatisticsListBean) requireArguments().getSerializable("orderStatistics");
        TextView orderText = (TextView) _$_findCachedViewById(R.id.orderText);
        // A null bean, as from newInstance(null), fails here after the first view lookup but
        // before any text is set.
        if (orderStatisticsListBean == null) {
            throw new NullPointerException();
        }
        orderText.setText(String.valueOf(orderStatisticsListBean.getSelfOrderNum()));
        TextView agentOrderText = (TextView) _$_findCachedViewById(R.id.agentOrderText);
        agentOrderText.setText(String.valueOf(orderStatisticsListBean.getAgentOrderNum()));
        TextView commissionText = (TextView) _$_findCachedViewById(R.id.commissionText);
        commissionText.setText(String.valueOf(orderStatisticsListBean.getSelfCommission()));
        TextView agentCommissionText = (TextView) _$_findCachedViewById(R.id.agentCommissionText);
        agentCommissionText.setText(String.valueOf(orderStatisticsListBean.getAgentCommission()));
    }

    public static final class Companion {
        public Companion() {
        }

        public final ProfitFragment newInstance(Report.OrderStatisticsListBean orderStatisticsListBean) {
            ProfitFragment profitFragment = new ProfitFragment();
            profitFragment.orderStatistics = orderStatisticsListBean;
            Bundle arguments = new Bundle();
            arguments.putSerializable("orderStatistics", orderStatisticsListBean);
            profitFragment.setArguments(arguments);
            return profitFragment;
        }
    }
}
