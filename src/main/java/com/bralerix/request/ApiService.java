package com.bralerix.request;

import com.bralerix.data.model.dataset.Category;
import com.bralerix.data.model.dataset.PageData;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.model.app.ResultData;
import com.bralerix.themecreator.model.ButtonItem;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Every request the app makes to its server. */
public interface ApiService {
    /** The home tabs. */
    @GET("api/categories")
    Call<ResultData<List<Category>>> getCategories();

    /** One page (from 1) of a home tab, by the tab's request key. */
    @GET("api/page")
    Call<ResultData<PageData>> getThemePage(@Query("key") String key, @Query("page") int page);

    /** A theme's details and pack, by its key. */
    @GET("api/theme")
    Call<ResultData<Theme>> getThemeDetail(@Query("key") String key);

    /** The store's theme list of a category ("" for all). */
    @GET("api/themes")
    Call<ResultData<ThemeList>> fetchThemeList(@Query("category") String category);

    /** One page of the popular cool fonts. */
    @GET("api/fonts")
    Call<ResultData<ZalleRioEntity>> getCoolFonts(@Query("page") String page);

    /** The more-apps list of the redeem dialog. */
    @GET("api/apps")
    Call<ResultData<List<PageItem>>> getMoreApps();

    /** One page (from 1) of wallpapers. */
    @GET("api/wallpapers")
    Call<ResultData<List<Wallpaper>>> getWallpapers(@Query("page") int page);

    /** A wallpaper by its key. */
    @GET("api/wallpaper")
    Call<ResultData<Wallpaper>> getWallpaper(@Query("key") String key);

    /** The DIY creator's key-button styles. */
    @GET("api/buttons")
    Call<ResultData<List<ButtonItem>>> getButtons();
}
