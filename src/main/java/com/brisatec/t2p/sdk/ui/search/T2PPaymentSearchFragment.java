package com.brisatec.t2p.sdk.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBaseFragment;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.databinding.T2pFragmentPaymentSearchBinding;
import com.brisatec.t2p.sdk.ui.adapter.T2PPaymentSearchAdapter;
import com.brisatec.t2p.sdk.ui.adapter.T2PVerticalSpaceItemDecoration;
import com.brisatec.t2p.sdk.ui.adapter.T2PWalletPickerAdapter;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailFragment;

import app.loader.PaymentSearchClickListener;

/**
 * The search result page (T2PPaymentSearchViewModel): the wallets to filter by, the transactions found and their
 * count; a picked transaction opens its detail page. Back ends the job as cancelled.
 */
public class T2PPaymentSearchFragment extends T2PBaseFragment<T2pFragmentPaymentSearchBinding> {
    public T2PPaymentSearchViewModel viewModel;

    private final T2PPaymentSearchAdapter adapter = new T2PPaymentSearchAdapter();

    @Override
    protected T2PBaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected T2pFragmentPaymentSearchBinding initViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return T2pFragmentPaymentSearchBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.includeToolbar.tvToolbarTitle.setText(R.string.settle_search_result);
        binding.includeToolbar.imgToolbarLeft.setImageResource(R.drawable.ic_arrow_left);
        binding.includeToolbar.imgToolbarLeft.setOnClickListener(v -> viewModel.cancel());
        adapter.setListener(new PaymentSearchClickListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.addItemDecoration(new T2PVerticalSpaceItemDecoration(
                getResources().getDisplayMetrics().density * 8));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerViewWallet.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void subscribeObservers() {
        super.subscribeObservers();
        viewModel.paymentSearchList.observe(getViewLifecycleOwner(), adapter::submitList);
        viewModel.transactionsCount.observe(getViewLifecycleOwner(), this::showCount);
        viewModel.transactionsCancellableCount.observe(getViewLifecycleOwner(), this::showCount);
        viewModel.transactionsRefundCount.observe(getViewLifecycleOwner(), this::showCount);
        viewModel.transactionsRefundCancellableCount.observe(getViewLifecycleOwner(), this::showCount);
        viewModel.walletList.observe(getViewLifecycleOwner(), wallets -> binding.recyclerViewWallet.setAdapter(
                new T2PWalletPickerAdapter(wallets, viewModel.getSelectedWalletItem(), item -> {
                    viewModel.selectWallet(item);
                    if (binding.recyclerViewWallet.getAdapter() != null) {
                        binding.recyclerViewWallet.getAdapter().notifyDataSetChanged();
                    }
                })));
        viewModel.showPaymentDetail.observe(getViewLifecycleOwner(), show -> {
            if (Boolean.TRUE.equals(show)) {
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.layoutConteiner, new T2PPaymentDetailFragment()).commitAllowingStateLoss();
            }
        });
    }

    private void showCount(Integer count) {
        binding.tvCount.setText(String.valueOf(count != null ? count : 0));
    }
}
