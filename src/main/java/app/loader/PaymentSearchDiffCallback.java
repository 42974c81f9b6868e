/*
 * Tells DiffUtil how to compare payment search rows: two rows are the same item when their getEjno
 * values are equal, and have the same contents when their toString output matches.
 */
package app.loader;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.brisatec.t2p.sdk.data.adapter.T2PPaymentSearch;

public class PaymentSearchDiffCallback extends DiffUtil.ItemCallback<T2PPaymentSearch> {
  @Override
  public boolean areItemsTheSame(
      @NonNull T2PPaymentSearch oldItem,
      @NonNull T2PPaymentSearch newItem) {
    return oldItem.getEjno().equals(newItem.getEjno());
  }

  @Override
  public boolean areContentsTheSame(
      @NonNull T2PPaymentSearch oldItem,
      @NonNull T2PPaymentSearch newItem) {
    return oldItem.toString().equals(newItem.toString());
  }
}
