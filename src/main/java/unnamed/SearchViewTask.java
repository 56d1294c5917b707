/*
 * Runnable tied to an appcompat SearchView, with the constructor kind picking the action: 0 calls
 * the view's u method, and any other value passes null to update on the view's P.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewTask implements Runnable {
   public final int kind;

   public final SearchView searchView;

   public SearchViewTask(SearchView searchView, int kind) {
      this.kind = kind;
      this.searchView = searchView;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      SearchView searchView = this.searchView;
      switch(kind) {
      case 0:
         searchView.u();
         return;
      default:
         SearchViewListener listener = searchView.P;
         // The instanceof test also skips the call when P is null.
         if (listener instanceof SuggestionsListener) {
            listener.update(null);
         }
         return;
      }
   }
}
