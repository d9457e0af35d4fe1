/*
 * Supplies fixed lookup tables: a map from two-digit identity-document type codes to their Chinese
 * names, and the Yunnan city and prefecture names as a list, a code-to-name map and a name-to-code
 * map. Each getter builds a new collection on every call and stores it in a field before returning
 * it. The list and both city maps hold the same 17 places in the same order, so a name from
 * getCity can be turned into its code through getCitycode2.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityCodeForAccount {
    /**
     * These fields only keep the collection built by the latest getter call, and no setter exists,
     * so each read rebuilds the data rather than reusing it.
     */
    private List<String> city;
    private Map<String,String> citycode;
    private Map<String,String> cardType;

    /**
     * Returns 18 entries, codes 01 to 16 plus 90 and 99, so a lookup such as get("08") returns the
     * passport name, and any other code returns null.
     */
    public Map<String, String> getCardType(){
        cardType = new HashMap<>();
        cardType.put("01","居民身份证（户口簿）");
        cardType.put("02","中国人民解放军军官证");
        cardType.put("03","中国人民武装警察警官证");
        cardType.put("04","香港特区护照/港澳居民来往内地通行证");
        cardType.put("05","澳门特区护照/港澳居民来往内地通行证");
        cardType.put("06","台湾居民来往大陆通行证");
        cardType.put("07","外国人永久居留证");
        cardType.put("08","外国人护照");
        cardType.put("09","残疾人证");
        cardType.put("10","军烈属证明");
        cardType.put("11"," 外国人就业证");
        cardType.put("12","外国专家证");
        cardType.put("13","外国人常驻记者证");
        cardType.put("14"," 台港澳人员就业证");
        cardType.put("15","回国（来华）定居专家证");
        cardType.put("16","港澳台居民居住证");
        cardType.put("90"," 社会保障卡");
        cardType.put("99","其他身份证件");
        return  cardType;
    }

    /**
     * The order is fixed by the insertion order below, so index 0 is the province-level entry and
     * index 1 is 昆明市.
     */
    public List<String> getCity(){
        city = new ArrayList<>();
        city.add("云南省本级");
        city.add("昆明市");
        city.add("曲靖市");
        city.add("玉溪市");
        city.add("保山市");
        city.add("昭通市");
        city.add("丽江市");
        city.add("普洱市");
        city.add("临沧市");
        city.add("楚雄州");
        city.add("红河州");
        city.add("文山州");
        city.add("西双版纳州");
        city.add("大理州");
        city.add("德宏州");
        city.add("怒江州");
        city.add("迪庆州");

        return  city;
    }

    /**
     * Code to name: get("5301") returns "昆明市". The codes are not consecutive, so a missing code
     * such as 5302 returns null.
     */
    public Map<String,String> getCitycode1(){
        citycode = new HashMap<>();
        citycode.put("5300","云南省本级");
        citycode.put("5301","昆明市");
        citycode.put("5303","曲靖市");
        citycode.put("5304","玉溪市");
        citycode.put("5305","保山市");
        citycode.put("5306","昭通市");
        citycode.put("5307","丽江市");
        citycode.put("5308","普洱市");
        citycode.put("5309","临沧市");
        citycode.put("5323","楚雄州");
        citycode.put("5325","红河州");
        citycode.put("5326","文山州");
        citycode.put("5328","西双版纳州");
        citycode.put("5329","大理州");
        citycode.put("5331","德宏州");
        citycode.put("5333","怒江州");
        citycode.put("5334","迪庆州");
        return  citycode;
    }

    /**
     * Name to code, the reverse of getCitycode1: get("昆明市") returns "5301". Both methods write the
     * same citycode field, so whichever ran last decides what that field holds.
     */
    public Map<String,String> getCitycode2(){
        citycode = new HashMap<>();
        citycode.put("云南省本级","5300");
        citycode.put("昆明市","5301");
        citycode.put("曲靖市","5303");
        citycode.put("玉溪市","5304");
        citycode.put("保山市","5305");
        citycode.put("昭通市","5306");
        citycode.put("丽江市","5307");
        citycode.put("普洱市","5308");
        citycode.put("临沧市","5309");
        citycode.put("楚雄州","5323");
        citycode.put("红河州","5325");
        citycode.put("文山州","5326");
        citycode.put("西双版纳州","5328");
        citycode.put("大理州","5329");
        citycode.put("德宏州","5331");
        citycode.put("怒江州","5333");
        citycode.put("迪庆州","5334");
        return  citycode;
    }

}
