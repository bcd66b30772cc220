/*
 * Feeds a list of BookState rows to an AdapterView. setItems takes the caller's list, and
 * sortItems regroups it in place into five groups: books with downloadState 1 first, then
 * favourites, then the rest. The favourite and non-favourite books are each split by a pattern
 * test on the title's first character and sorted with a name comparator. getView then draws each
 * row with a favourite marker, a multi-select check icon, or a highlight for the current book.
 * Favourites come from the BookList singleton, and the current book from static AssetStore fields.
 */
package tw.com.jaltetix.store;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.dao.BookDao;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.radaee.util.c_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.EnglishNameComparator;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.TraditionalChineseNameComparator;

public final class FavoriteAdapter
  extends BaseAdapter
{
  private final LayoutInflater inflater;
  List<BookState> items;
  boolean multiSelectMode;
  BookDao dao;
  /**
   * Holds list positions, not book ids, so entries point at rows in the sorted order of items and
   * refer to other books once setItems reorders the list.
   */
  List<Integer> selectedPositions;
  /**
   * Held weakly so the adapter does not by itself keep the context alive; getView reads resources
   * through it.
   */
  private WeakReference<Context> contextRef;
  boolean hasData;
  
  /**
   * Orders Integer values largest first; equal values compare as -1.
   */
  final class IdDescComparator
    implements Comparator<Object>
  {
    @Override
    public final int compare(Object o1, Object o2)
    {
      if (((Integer)o1).intValue() >= ((Integer)o2).intValue())
      {
        return -1;
      }
      else
      {
        return 1;
      }
    }
  }
  
  /**
   * Caches a row's child views in the row's tag so recycled rows skip findViewById.
   */
  final class ViewHolder
  {
    RelativeLayout container;
    ImageView selectIcon;
    ImageView focusIcon;
    TextView titleView;
  }
  
  public FavoriteAdapter(Context context)
  {
    items = new ArrayList<BookState>();
    selectedPositions = new ArrayList<Integer>();
    multiSelectMode = false;
    hasData = false;
    contextRef = new WeakReference<>(context);
    inflater = LayoutInflater.from(context);
    dao = new BookDao();
  }
  
  @Override
  public final int getCount()
  {
    return items.size();
  }
  
  @Override
  public final long getItemId(int position)
  {
    return (long)position;
  }
  
  @Override
  public final Object getItem(int position)
  {
    return null;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    // A new row is inflated and its holder stored as the tag; a recycled convertView brings its
    // holder back through getTag.
    if (convertView == null)
    {
      convertView = inflater.inflate(R.layout.store_favorite_item, null);
      holder = new ViewHolder();
      holder.container = convertView.findViewById(R.id.item);
      holder.selectIcon = convertView.findViewById(R.id.selectIcon);
      holder.focusIcon = convertView.findViewById(R.id.focusIcon);
      holder.titleView = convertView.findViewById(R.id.store_favorite_item_title);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    // The favourite marker is set on every row first; the multi-select branch below may clear it
    // again.
    Drawable tempDrawable = contextRef.get().getResources().getDrawable(isFavorite(getItemAt(position)) ? R.drawable.ll_login_on : R.drawable.ll_login_off);
    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, tempDrawable, null);
    if (multiSelectMode)
    {
      holder.focusIcon.setVisibility(View.INVISIBLE);
      
      // Rows with downloadState 1 get no select icon and keep the favourite marker; other rows
      // show a checked or unchecked icon from selectedPositions and lose the marker.
      if (getItemAt(position).downloadState == 1)
      {
        holder.selectIcon.setVisibility(View.GONE);
      }
      else
      {
        holder.selectIcon.setVisibility(View.VISIBLE);
        holder.selectIcon.setImageResource(selectedPositions.contains(position) ? R.drawable.ll_edit_multipleselection_on: R.drawable.ll_edit_multipleselection);
        
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
    }
    else
    {
      holder.selectIcon.setVisibility(View.GONE);
      // Focus icon and background mark the current book only while a filter is active, and
      // isCurrent relies on that filter being non-null.
      if (AssetStore.getActiveFilter() != null)
      {
        holder.focusIcon.setVisibility(isCurrent(position) ? View.VISIBLE: View.INVISIBLE);
        
        holder.container.setBackgroundResource(isCurrent(position) ? R.drawable.ll_pad_selectedlibrary_bg : R.color.white);
      }
    }
    if (getItemAt(position) != null) {
      holder.titleView.setText(items.get(position).title);
    }
    return convertView;
  }
  
  private boolean isCurrent(int pos)
  {
    // AssetStore.currentId wins when set; otherwise the row is compared with the active filter's
    // bookId.
    if (AssetStore.currentId != null) {
      return getItemAt(pos).bookId.equals(AssetStore.currentId);
    }
    return getItemAt(pos).bookId.equals(AssetStore.getActiveFilter().bookId);
  }
  
  public final void setItems(List<BookState> books)
  {
    // A null argument becomes an empty list. The given list is kept as is, not copied, and
    // sortItems reorders it in place, so the caller's list changes too.
    if (books == null) {
      books = new ArrayList<BookState>();
    }
    items = books;
    sortItems();
  }
  
  private void sortItems()
  {
    List<BookState> downloadingItems = new ArrayList<BookState>();
    List<BookState> favoriteEnglishItems = new ArrayList<BookState>();
    List<BookState> favoriteChineseItems = new ArrayList<BookState>();
    List<BookState> englishItems = new ArrayList<BookState>();
    List<BookState> chineseItems = new ArrayList<BookState>();
    int counter = items.size();
    
    for (int i = 0; i < counter; i++)
    {
      BookState book = items.get(i);
      
      // A null title leaves the empty string, which still goes through the same pattern test.
      String bookTitle = "";
      if (book.title != null) {
        bookTitle = book.title.substring(0, 1);
      }
      // downloadState 1 takes priority, so a downloading favourite lands in the first group, not
      // among the favourites.
      if (book.downloadState == 1)
      {
        downloadingItems.add(book);
        continue;
      }
      if (isFavorite(book)) {
        int seed = c_2.a();
        // The first character is matched against a pattern built by c_2.a; a match sends the book
        // to the group sorted with EnglishNameComparator, no match to the one sorted with
        // TraditionalChineseNameComparator.
        if (!bookTitle.matches(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 36), 3)))
        {
          favoriteChineseItems.add(book);
          continue;
        }
        else
        {
          favoriteEnglishItems.add(book);
          continue;
        }
      }
      // 如果非喜愛書籍
      int seed = c_2.a();
      if (!bookTitle.matches(c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(31, ""), -49))){
        chineseItems.add(book);
        continue;
      }
      else
      {
        englishItems.add(book);
      }
    }
    // 排序
    try
    {
      Collections.sort(favoriteEnglishItems, new EnglishNameComparator());
      Collections.sort(favoriteChineseItems, new TraditionalChineseNameComparator());
      Collections.sort(englishItems, new EnglishNameComparator());
      Collections.sort(chineseItems, new TraditionalChineseNameComparator());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Clearing and refilling keeps the same list object; the final order is downloading, the two
    // favourite groups, then the two remaining groups.
    items.clear();
    items.addAll(downloadingItems);
    items.addAll(favoriteEnglishItems);
    items.addAll(favoriteChineseItems);
    items.addAll(englishItems);
    items.addAll(chineseItems);
  }
  
  public final BookState getItemAt(int position)
  {
    // Null or empty lists and negative positions give null; a position at or past the size is not
    // checked here and goes straight to List.get.
    if ((items != null) && (items.size() > 0) && (position >= 0)) {
      return items.get(position);
    }
    return null;
  }
  
  private static boolean isFavorite(BookState bookState)
  {
    // Scans the whole favourite list on each call, comparing bookId with equals and stopping at
    // the first match; getView and sortItems call it per book, so cost grows with both list sizes.
    List<BookState> favoriteList = BookList.getInstance().getAll();
    int counter = favoriteList.size();
    boolean isFavorite = false;
    
    int i = 0;
    while ((i < counter) && (!isFavorite))
    {
      BookState tempBookState = (BookState)favoriteList.get(i);
      if (tempBookState.bookId.equals(bookState.bookId)) {
        isFavorite = true;
      }
      i++;
    }
    return isFavorite;
  }
}
