/*
 * Custom RelativeLayout that inflates the navigation bar layout and drives its banner image,
 * button section, main category section and category list. setNewCategoryVOs stores the category
 * array. refreshCategories then rebuilds the main category entries and the banner, and
 * refreshPostCategories fills the list with the subcategories of the entry whose id equals
 * AssetStore.categoryId. That same static id picks the banner and colour: it is compared with two
 * strings from helper calls, giving the book or magazine variant and, failing both, the video or
 * media one. setImageManager must run before anything reaches updateBanner, which reads
 * imageManager.
 */
package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import android.widget.Space;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.NewCategory;
import com.ralrelix.domain.PostCategory;
import com.ralrelix.vo.CategoryVO;
import com.ralrelix.vo.NewCategoryVO;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

import tw.com.jaltetix.r00.util.DrawableCache;
import tw.com.jaltetix.r00.util.ImageRecycler;
import tw.com.jaltetix.r00.storeassetract.category.CategoryItem;
import tw.com.jaltetix.r00.storeassetract.category.CategoryList;
import tw.com.jaltetix.r00.storeassetract.category.MainCategorySection;

public class NavigationToolBar
  extends RelativeLayout
{
  private RelativeLayout navBarLayout;
  private ImageView bgImageView;
  public RelativeLayout navBtnSection;
  TextView libraryNameView;
  MainCategorySection mainCategorySection;
  private Space mainCategoryMargin;
  private CategoryList categoryList;
  private Space categoryListMargin;
  private final int bgMaxHeight;
  private final int mainMarginMax;
  private final int listMarginMax;
  private ImageButton storeListButton;
  private ImageButton libraryCardButton;
  private ImageButton searchButton;
  private ImageButton zalneTorButton;
  ImageButton marqueeButton;
  DrawableCache imageManager;
  NewCategoryVO[] categoryVOs;
  boolean isTablet = false;
  public boolean collapsed = false;
  
  public NavigationToolBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Pixel sizes are read once here; mainMarginMax and listMarginMax are what applyMarginHeights
    // later applies.
    bgMaxHeight = ((int)getResources().getDimension(R.dimen.navigation_bar_image_bg_max_height));
    mainMarginMax = ((int)getResources().getDimension(R.dimen.navigation_bar_main_category_max_margin));
    listMarginMax = ((int)getResources().getDimension(R.dimen.navigation_bar_category_list_max_margin));
    
    // Every child view below is looked up inside this inflated layout, which is added as a child
    // of the bar.
    View inflate = View.inflate(context, R.layout.navigation_toolbar_layout, null);
    this.addView(inflate);
    
    int largeSize = 3;
    // 3 is SCREENLAYOUT_SIZE_LARGE, so large and xlarge screens count as tablets; isTablet later
    // decides theming and the notice icon style.
    isTablet = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= largeSize);
    
    navBarLayout = inflate.findViewById(R.id.navigationBarRL);
    bgImageView = inflate.findViewById(R.id.bgImg);
    navBtnSection = inflate.findViewById(R.id.navigationBtnSection);
    libraryNameView = inflate.findViewById(R.id.libraryNameTV);
    
    // The library name is clickable only on phones.
    libraryNameView.setClickable(isTablet ? false : true);
    
    mainCategoryMargin = inflate.findViewById(R.id.mainCategoryMargin);
    mainCategorySection = inflate.findViewById(R.id.mainCategorySection);
    categoryListMargin = inflate.findViewById(R.id.categoryListMargin);
    categoryList = inflate.findViewById(R.id.categoryList);
    storeListButton = inflate.findViewById(R.id.storeListBtn);
    libraryCardButton = inflate.findViewById(R.id.libraryCardBtn);
    searchButton = inflate.findViewById(R.id.searchBtn);
    zalneTorButton = inflate.findViewById(R.id.zalneTorBtn);
    marqueeButton = inflate.findViewById(R.id.marqueeBtn);
    // Public aliases of the category list and the nav bar layout.
    categoryLayout = categoryList;
    toolbarLayout = navBarLayout;
   
    int androidL = 21;
    // setElevation exists from API 21 on, so older devices skip the shadow.
    if (Build.VERSION.SDK_INT >= androidL) {
      navBarLayout.setElevation(5.0F);
    }
  }
  
  public void setImageManager(DrawableCache manager)
  {
    imageManager = manager;
    // Shows the book banner at once; updateBanner draws from the same cache, so this call must
    // come before any category refresh.
    bgImageView.setImageDrawable(imageManager.getDrawable(R.drawable.banner_book));
  }
  
  public void setNewCategoryVOs(NewCategoryVO[] categories)
  {
    categoryVOs = categories;
    // Main categories and banner are rebuilt first, then the subcategory list for the current
    // AssetStore.categoryId.
    refreshCategories();
    refreshPostCategories();
  }
  
  void refreshCategories()
  {
    mainCategorySection.setNavigationToolBar(this);
    mainCategorySection.setMainCategoryList(buildMainCategories());
    updateBanner();
  }
  
  private List<CategoryVO> buildMainCategories()
  {
    List<CategoryVO> categories = new ArrayList<CategoryVO>();
    // A null array yields an empty list; only id and name are copied into each CategoryVO.
    if (categoryVOs != null) {
      for (NewCategoryVO vo : categoryVOs)
      {
        CategoryVO newVO = new CategoryVO();
        newVO.setId(vo.getId());
        newVO.setName(vo.getName());
        categories.add(newVO);
      }
    }
    return categories;
  }
  
  public final void refreshPostCategories()
  {
    List<PostCategory> postCategories = buildPostCategories();
    categoryList.setPostCategoryList(postCategories);
  }
  
  private List<PostCategory> buildPostCategories()
  {
    String type = AssetStore.categoryId;
    List<PostCategory> categories = new ArrayList<>();
    List<NewCategory> values = new ArrayList<>();
    // The first entry whose id equals AssetStore.categoryId supplies its categories; with no match
    // or no array the result is empty. If the second entry matches and holds three NewCategory
    // items, three PostCategory items come back with name, count and query string copied.
    if (categoryVOs != null) {
      for (int i = 0; i < categoryVOs.length; i++)
      {
        String id = categoryVOs[i].getId();
        if (type.equals(id))
        {
          values = categoryVOs[i].getCategories();
          break;
        }
      }
    }
    // A null from getCategories also gives an empty list.
    if (values != null)
    {
      int size = values.size();
      for (int i = 0; i < size; i++)
      {
        NewCategory vo = values.get(i);
        PostCategory category = new PostCategory();
        category.setName(vo.getName());
        category.setCount(vo.getCount());
        category.setQueryStr(vo.getQueryStr());
        categories.add(category);
      }
    }
    return categories;
  }
  
  public void setPostCategory(List<PostCategory> list)
  {
    categoryList.setPostCategoryList(list);
  }
  
  public final void showLibraryName()
  {
    libraryNameView.setVisibility(View.VISIBLE);
  }
  
  public final void applyTheme()
  {
    // On phones the button section and the main category section take the category colour; on
    // tablets they are left unchanged. Both cases then refresh the main category selection.
    if (!isTablet)
    {
      navBtnSection.setBackgroundColor(getCurrentColor());
      
      mainCategorySection.setBackgroundColor(getCurrentColor());
    }
    mainCategorySection.refreshSelection();
  }
  
  public final void resetButtonColors()
  {
    // Every child of mainCategoryLayout is cast to Button, so that layout must hold only Buttons;
    // each is reset to white text on a transparent background, and a null layout is skipped.
    MainCategorySection section = mainCategorySection;
    if (section.mainCategoryLayout != null)
    {
      int childCount = section.mainCategoryLayout.getChildCount();
      for (int i = 0; i < childCount; i++)
      {
        ((Button)section.mainCategoryLayout.getChildAt(i)).setTextColor(Color.WHITE);
        ((Button)section.mainCategoryLayout.getChildAt(i)).setBackgroundColor(Color.TRANSPARENT);
      }
    }
  }
  
  public final void refreshMainCategory()
  {
    mainCategorySection.refreshSelection();
  }
  
  int getCurrentColor()
  {
    int defaultColor;
    // Compares AssetStore.categoryId with two strings built by helper calls. The first gives the
    // book colour, the second the magazine colour, and anything else the video colour.
    // ContextCompat then resolves the resource id to a colour int.
    int seed = c_2.a();
    String firstType = c_2.a(seed * 3 % seed == 0 ? "":
                           c_2.a("",95),3);
    
    if (firstType.equals(AssetStore.categoryId)) {
      defaultColor = R.color.category_book_color;
    }
    else
    {
      int secondSeed = c_2.a();
      String secondType = c_2.a(secondSeed * 5 % secondSeed == 0 ? "":
                                 FirebaseInstanceId$1.subSequence(55, ""),21);
      if (secondType.equals(AssetStore.categoryId)) {
        defaultColor = R.color.category_magazine_color;
      } else {
        defaultColor = R.color.category_video_color;
      }
    }
    return ContextCompat.getColor(getContext(), defaultColor);
  }
  
  public final void updateBanner()
  {
    // Makes the same three-way choice as getCurrentColor, with strings from other helper calls:
    // book, magazine or media banner, each taken from imageManager, which must already be set.
    int seed = FirebaseInstanceId$1.subSequence();
    String firstType = FirebaseInstanceId$1.subSequence(6,
        seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(106, "") : "");
   
    if(firstType.equals(AssetStore.categoryId))
    {
      bgImageView.setImageDrawable(imageManager.getDrawable(R.drawable.banner_book));
    }
    else
    {
      int secondSeed = FirebaseInstanceId$1.subSequence();
      String secondType = FirebaseInstanceId$1.subSequence(1521,
          secondSeed * 5 % secondSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(71, ""));
      if(secondType.equals(AssetStore.categoryId))
      {
        bgImageView.setImageDrawable(imageManager.getDrawable(R.drawable.banner_magazine));
      }
      else
      {
        bgImageView.setImageDrawable(imageManager.getDrawable(R.drawable.banner_media));
      }
    }
  }
  
  public final void applyMarginHeights()
  {
    // Sets both spacer heights to the maximum dimensions read in the constructor.
    ViewGroup.LayoutParams layoutParams = mainCategoryMargin.getLayoutParams();
    layoutParams.height = mainMarginMax;
    mainCategoryMargin.setLayoutParams(layoutParams);
    layoutParams = categoryListMargin.getLayoutParams();
    layoutParams.height = listMarginMax;
    categoryListMargin.setLayoutParams(layoutParams);
  }
  
  public final void recycleImages()
  {
    try
    {
      // The first exception ends the pass, so views after the failing one are not recycled and the
      // trace is printed; only direct children of the category list are passed.
      ImageRecycler.recycle(navBarLayout);
      ImageRecycler.recycle(storeListButton);
      ImageRecycler.recycle(libraryCardButton);
      ImageRecycler.recycle(searchButton);
      ImageRecycler.recycle(zalneTorButton);
      if (categoryList != null)
      {
        CategoryList localCategoryList = categoryList;
        int size = localCategoryList.categoryListLayout.getChildCount();
        for (int i = 0; i < size; i++) {
          ImageRecycler.recycle(localCategoryList.categoryListLayout.getChildAt(i));
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public ImageButton getLoginButton()
  {
    return libraryCardButton;
  }
  
  public ImageButton getBoxButton()
  {
    return zalneTorButton;
  }
  
  public ImageButton getMarqueeIB()
  {
    return marqueeButton;
  }
  
  public CategoryItem getAllCategoryItem()
  {
    return categoryList.getAllCategoryItem();
  }
  
  public CategoryItem getCurrentFocusCategoryItem()
  {
    return categoryList.getCurrentFocusCategoryItem();
  }
  
  public ImageView getBgImg()
  {
    return bgImageView;
  }
  
  public TextView getLibraryNameTV()
  {
    return libraryNameView;
  }
  
  public Space getMainCategoryMargin()
  {
    return mainCategoryMargin;
  }
  
  public Space getCategoryListMargin()
  {
    return categoryListMargin;
  }
  
  public final void updateNoticeIcon(boolean state)
  {
    try
    {
      // On phones, state true shows the static notice-off icon and false the notice-on icon.
      if (!isTablet)
      {
        marqueeButton.setImageResource(state ? R.drawable.phone_notice_off : R.drawable.phone_notice_on);
      }
      else
      {
        // On tablets the running animation is stopped before the resource changes, then the new
        // drawable is started; a drawable that is not an AnimationDrawable throws
        // ClassCastException, which is caught and printed.
        if (marqueeButton.getDrawable() != null)
        {
          AnimationDrawable drawableAnim = (AnimationDrawable)marqueeButton.getDrawable();
          drawableAnim.stop();
        }
        marqueeButton.setImageResource(state ? R.drawable.anim_notice_off : R.drawable.anim_notice_on);
        
        AnimationDrawable newDrawableAnim = (AnimationDrawable)marqueeButton.getDrawable();
        newDrawableAnim.start();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /** Whether the bar lies over the page (transparent, the notice popup opens beside its button); whether the category list is expanded. */
  public boolean overlayMode = false;
  public boolean expanded = false;
  /** The category strip and the button bar, coloured with the current category's colour. */
  public View categoryLayout;
  public View toolbarLayout;

  /** After a new login check: the categories and the bar's colours drawn again. */
  public final void refresh()
  {
    refreshCategories();
    applyTheme();
  }

  public final void clearPostCategories()
  {
    // Each call passes a new empty list.
    categoryList.setPostCategoryList(new ArrayList<PostCategory>());
  }

  /** The category strip shown in full (expanded) or as the bar alone. */
  public final void updateCategoryBar()
  {
    // The list margin shows only while expanded; applyTheme then repaints for the current
    // category.
    categoryListMargin.setVisibility(expanded ? View.VISIBLE : View.GONE);
    applyTheme();
  }

  /** Another main category was chosen: the category strip closes. */
  public final void resetCollapse()
  {
    expanded = false;
    updateCategoryBar();
  }
}
