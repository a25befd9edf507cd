/*
 * Holds ad settings in a plain mutable object. Eight named sections each carry a turn flag, an
 * adsplat string and a list of ids, and five more sections are bare lists of strings. Each getter
 * returns its field as last set: null if it was never set, and false for an unset turn. @Keep
 * stops code shrinking from removing or renaming these classes and their members, which matters
 * when the fields are filled or read by name through reflection. Nothing here validates, copies or
 * links sections, so callers decide what an empty or missing section means.
 */
package com.calvelix.speed.booster.speedboosterad;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AdsConfig {

    /**
     * The eight section fields below each use their own bean type, although the types share the
     * same three properties, so one section's object cannot be passed to another section's setter.
     */
    private HomeAdsBean home_ads;
    private ColdAdsBean cold_ads;
    private HotAdsBean hot_ads;
    private UserStartAdsBean user_start_ads;
    private AFunAdsBean A_Fun_ads;
    private AFunResultAdsBean A_FunResult_ads;
    private AVResultAdsBean A_VResult_ads;
    private VFunctionNativeBean V_function_native;
    /**
     * These five sections have no turn flag or adsplat value, so whether one is in use can only be
     * judged from the list itself, which stays null until set.
     */
    private List<String> Abackint_ads;
    private List<String> Ascanint_ads;
    private List<String> otherint_ads;
    private List<String> cleansann_ads;
    private List<String> filena_ads;


    /**
     * Returns null when no home section was set, so a caller must check it before calling isTurn
     * or getIds on the result.
     */
    public HomeAdsBean getHome_ads() {
        return home_ads;
    }

    public void setHome_ads(HomeAdsBean home_ads) {
        this.home_ads = home_ads;
    }


    /**
     * Follows the same null rule as the home section; the cold, hot and user-start sections are
     * read independently, and nothing here ties one to another.
     */
    public ColdAdsBean getCold_ads() {
        return cold_ads;
    }

    public void setCold_ads(ColdAdsBean cold_ads) {
        this.cold_ads = cold_ads;
    }


    public HotAdsBean getHot_ads() {
        return hot_ads;
    }

    public void setHot_ads(HotAdsBean hot_ads) {
        this.hot_ads = hot_ads;
    }


    public UserStartAdsBean getUser_start_ads() {
        return user_start_ads;
    }

    public void setUser_start_ads(UserStartAdsBean user_start_ads) {
        this.user_start_ads = user_start_ads;
    }


    /**
     * The accessor keeps the field's capitalised spelling after get and set, as every accessor in
     * this class does, so callers must use that exact name.
     */
    public AFunAdsBean getA_Fun_ads() {
        return A_Fun_ads;
    }

    public void setA_Fun_ads(AFunAdsBean A_Fun_ads) {
        this.A_Fun_ads = A_Fun_ads;
    }


    public AFunResultAdsBean getA_FunResult_ads() {
        return A_FunResult_ads;
    }

    public void setA_FunResult_ads(AFunResultAdsBean A_FunResult_ads) {
        this.A_FunResult_ads = A_FunResult_ads;
    }


    public AVResultAdsBean getA_VResult_ads() {
        return A_VResult_ads;
    }

    public void setA_VResult_ads(AVResultAdsBean A_VResult_ads) {
        this.A_VResult_ads = A_VResult_ads;
    }


    public VFunctionNativeBean getV_function_native() {
        return V_function_native;
    }

    public void setV_function_native(VFunctionNativeBean V_function_native) {
        this.V_function_native = V_function_native;
    }


    /**
     * Hands back the stored list itself, so adding or removing entries through the returned
     * reference changes this config.
     */
    public List<String> getAbackint_ads() {
        return Abackint_ads;
    }

    /**
     * Stores the reference as given; passing null clears the section, and a later getter call then
     * returns null rather than an empty list.
     */
    public void setAbackint_ads(List<String> Abackint_ads) {
        this.Abackint_ads = Abackint_ads;
    }


    public List<String> getAscanint_ads() {
        return Ascanint_ads;
    }

    public void setAscanint_ads(List<String> Ascanint_ads) {
        this.Ascanint_ads = Ascanint_ads;
    }


    public List<String> getOtherint_ads() {
        return otherint_ads;
    }

    public void setOtherint_ads(List<String> otherint_ads) {
        this.otherint_ads = otherint_ads;
    }

    /**
     * 清理后原生
     */

    public List<String> getCleansann_ads() {
        return cleansann_ads;
    }

    public void setCleansann_ads(List<String> cleansann_ads) {
        this.cleansann_ads = cleansann_ads;
    }

    /**
     * 文件原生
     */

    public List<String> getFilena_ads() {
        return filena_ads;
    }

    public void setFilena_ads(List<String> filena_ads) {
        this.filena_ads = filena_ads;
    }

    /**
     * Unset fields keep Java defaults: turn is false and adsplat and ids are null, so a freshly
     * built bean reads as switched off with no ids.
     */
    @Keep
    public static class HomeAdsBean {

        /**
         * Read through isTurn, the boolean getter form, not getTurn.
         */
        private boolean turn;
        private String adsplat;
        /**
         * Kept in the order given; duplicates and empty strings are stored as they come, since
         * nothing here filters the list.
         */
        private List<String> ids;

        public boolean isTurn() {
            return turn;
        }

        public void setTurn(boolean turn) {
            this.turn = turn;
        }

        public String getAdsplat() {
            return adsplat;
        }

        public void setAdsplat(String adsplat) {
            this.adsplat = adsplat;
        }

        public List<String> getIds() {
            return ids;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list are seen through
         * getIds.
         */
        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    /**
     * Has the same three properties and defaults as HomeAdsBean but is a separate type, so code
     * handling both needs a path for each.
     */
    @Keep
    public static class ColdAdsBean {

        private boolean turn;
        private String adsplat;
        private List<String> ids;

        public boolean isTurn() {
            return turn;
        }

        public void setTurn(boolean turn) {
            this.turn = turn;
        }

        public String getAdsplat() {
            return adsplat;
        }

        public void setAdsplat(String adsplat) {
            this.adsplat = adsplat;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    @Keep
    public static class HotAdsBean {

        private boolean turn;
        private String adsplat;
        private List<String> ids;

        public boolean isTurn() {
            return turn;
        }

        public void setTurn(boolean turn) {
            this.turn = turn;
        }

        public String getAdsplat() {
            return adsplat;
        }

        public void setAdsplat(String adsplat) {
            this.adsplat = adsplat;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    /**
     * Another section bean with the same shape; a false turn and a non-empty ids list can coexist,
     * because the setters do not check one against the other.
     */
    @Keep
    public static class UserStartAdsBean {

        private boolean turn;
        private String adsplat;
        private List<String> ids;

        public boolean isTurn() {
            return turn;
        }

        public void setTurn(boolean turn) {
            this.turn = turn;
        }

        public String getAdsplat() {
            return adsplat;
        }

        public void setAdsplat(String adsplat) {
            this.adsplat = adsplat;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    @Keep
    public static class AFunAdsBean {

        private boolean turn;
        private String adsplat;
        private List<String> ids;

        public boolean isTurn() {
            return turn;
        }

        public void setTurn(boolean turn) {
            this.turn = turn;
        }

        public String getAdsplat() {
            return adsplat;
        }

        public void setAdsplat(String adsplat) {
            this.adsplat = adsplat;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    @Keep
    public static class AFunResultAdsBean {

        private boolean turn;
        private String adsplat;
        private List<String> ids;

        public boolean isTurn() {
            return turn;
        }

        public void setTurn(boolean turn) {
            this.turn = turn;
        }

        public String getAdsplat() {
            return adsplat;
        }

        public void setAdsplat(String adsplat) {
            this.adsplat = adsplat;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    /**
     * Its ids are independent of those in AFunResultAdsBean; the same id string may appear in both
     * without conflict here.
     */
    @Keep
    public static class AVResultAdsBean {

        private boolean turn;
        private String adsplat;
        private List<String> ids;

        public boolean isTurn() {
            return turn;
        }

        public void setTurn(boolean turn) {
            this.turn = turn;
        }

        public String getAdsplat() {
            return adsplat;
        }

        public void setAdsplat(String adsplat) {
            this.adsplat = adsplat;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    /**
     * The only section bean whose field name ends in native rather than ads; its shape and
     * defaults match the others.
     */
    @Keep
    public static class VFunctionNativeBean {

        private boolean turn;
        private String adsplat;
        private List<String> ids;

        public boolean isTurn() {
            return turn;
        }

        public void setTurn(boolean turn) {
            this.turn = turn;
        }

        public String getAdsplat() {
            return adsplat;
        }

        public void setAdsplat(String adsplat) {
            this.adsplat = adsplat;
        }

        public List<String> getIds() {
            return ids;
        }

        /**
         * Like every setter here, it assigns without checks, so a null list is accepted.
         */
        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }
}
