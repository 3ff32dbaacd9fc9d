/*
 * Maps Android layout resource ids and view tags to the data-binding classes for thirteen layouts
 * in this package. A static table first turns each R.layout id into a small local code.
 * getDataBinder switches on that code, checks that the root view's tag names the same layout with
 * the suffix _0, and builds the matching binding on that view. getLayoutId works the other way,
 * from tag string to R.layout id, through a hash map built on first use. Unknown layouts and tags
 * give null or 0 rather than an error, and collectDependencies adds one more mapper from the
 * binding library's base adapters.
 */
package com.talrifen.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrifen.android.databinding.ActivityContactUsPhoneBindingImpl;
import com.talrifen.android.databinding.ActivityDevicesSettingBindingImpl;
import com.talrifen.android.databinding.ActivityDevicesTypeBindingImpl;
import com.talrifen.android.databinding.ActivityLoginLayoutBindingImpl;
import com.talrifen.android.databinding.ActivityMainBindingImpl;
import com.talrifen.android.databinding.ActivityNewsBindingImpl;
import com.talrifen.android.databinding.ActivityStartBindingImpl;
import com.talrifen.android.databinding.ActivityTimeProgrameCustomTimeBindingImpl;
import com.talrifen.android.databinding.ActivityTimeProgrameDeviceBindingImpl;
import com.talrifen.android.databinding.ActivityTimeProgrameTimeBindingImpl;
import com.talrifen.android.databinding.ActivityTimeProgrameTypeBindingImpl;
import com.talrifen.android.databinding.ActivityTimeprogrameSettingBindingImpl;
import com.talrifen.android.databinding.HeandTitleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method here overrides DataBinderMapper, so the data binding framework reaches this
 * class only through those methods.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes for the switch in getDataBinder. Each is distinct and above zero, because a zero
   * from the lookup table means the layout is unknown. The values need not follow declaration
   * order, as 12 placed before 10 and 11 shows.
   */
  private static final int LAYOUT_ACTIVITYCONTACTUSPHONE = 1;

  private static final int LAYOUT_ACTIVITYDEVICESSETTING = 2;

  private static final int LAYOUT_ACTIVITYDEVICESTYPE = 3;

  private static final int LAYOUT_ACTIVITYLOGINLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYNEWS = 6;

  private static final int LAYOUT_ACTIVITYSTART = 7;

  private static final int LAYOUT_ACTIVITYTIMEPROGRAMECUSTOMTIME = 8;

  private static final int LAYOUT_ACTIVITYTIMEPROGRAMEDEVICE = 9;

  private static final int LAYOUT_ACTIVITYTIMEPROGRAMESETTING = 12;

  private static final int LAYOUT_ACTIVITYTIMEPROGRAMETIME = 10;

  private static final int LAYOUT_ACTIVITYTIMEPROGRAMETYPE = 11;

  private static final int LAYOUT_HEANDTITLELAYOUT = 13;

  /**
   * Keys are R.layout ids and values are the local codes above, and capacity 13 matches the
   * thirteen puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Runs once when the class loads, so the table is full before any getDataBinder call reads it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us_phone, LAYOUT_ACTIVITYCONTACTUSPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devices_setting, LAYOUT_ACTIVITYDEVICESSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devices_type, LAYOUT_ACTIVITYDEVICESTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_layout, LAYOUT_ACTIVITYLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_programe_custom_time, LAYOUT_ACTIVITYTIMEPROGRAMECUSTOMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_programe_device, LAYOUT_ACTIVITYTIMEPROGRAMEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_programe_time, LAYOUT_ACTIVITYTIMEPROGRAMETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_programe_type, LAYOUT_ACTIVITYTIMEPROGRAMETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timeprograme_setting, LAYOUT_ACTIVITYTIMEPROGRAMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.heand_title_layout, LAYOUT_HEANDTITLELAYOUT);
  }

  /**
   * Builds the binding for one root view. For example, R.layout.activity_news looks up to 6, and a
   * tag of layout/activity_news_0 returns a new ActivityNewsBindingImpl, while a tag of
   * layout/activity_news_1 throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id not in the table skips the
    // block and reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a known layout whose root view has no tag
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, and the table holds only codes that have a
      // case, so a known layout never reaches the closing null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTACTUSPHONE: {
          // Calling equals on the literal means a tag that is not an equal String never matches,
          // and such a tag still shows up in the exception message through string concatenation.
          if ("layout/activity_contact_us_phone_0".equals(tag)) {
            return new ActivityContactUsPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESSETTING: {
          if ("layout/activity_devices_setting_0".equals(tag)) {
            return new ActivityDevicesSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_devices_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESTYPE: {
          if ("layout/activity_devices_type_0".equals(tag)) {
            return new ActivityDevicesTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_devices_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINLAYOUT: {
          if ("layout/activity_login_layout_0".equals(tag)) {
            return new ActivityLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMEPROGRAMECUSTOMTIME: {
          if ("layout/activity_time_programe_custom_time_0".equals(tag)) {
            return new ActivityTimeProgrameCustomTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_programe_custom_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMEPROGRAMEDEVICE: {
          if ("layout/activity_time_programe_device_0".equals(tag)) {
            return new ActivityTimeProgrameDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_programe_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMEPROGRAMETIME: {
          if ("layout/activity_time_programe_time_0".equals(tag)) {
            return new ActivityTimeProgrameTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_programe_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMEPROGRAMETYPE: {
          if ("layout/activity_time_programe_type_0".equals(tag)) {
            return new ActivityTimeProgrameTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_programe_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMEPROGRAMESETTING: {
          if ("layout/activity_timeprograme_setting_0".equals(tag)) {
            return new ActivityTimeprogrameSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_timeprograme_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_HEANDTITLELAYOUT: {
          if ("layout/heand_title_layout_0".equals(tag)) {
            return new HeandTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for heand_title_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views, and only the first view's tag is
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout an untagged first view throws, and every other input reaches the null
      // return because this variant builds no binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id. For example, layout/activity_main_0 gives
   * R.layout.activity_main, while a null tag or one not in the map, such as
   * layout/activity_main_1, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check guards the unboxing, because HashMap.get returns null for an absent key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name. Only id 0 is registered, giving _all, and
   * SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers the framework should also consult, and since the list holds exactly one,
   * its initial capacity is 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, which Java initializes on first access, so the id-to-name table is built
   * only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Mirrors BR._all, whose value is also 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Another holder class, initialized on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are the
     * R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Each key must equal the literal tested in getDataBinder for the same layout; otherwise a
      // tag accepted by one method would be rejected by the other.
      sKeys.put("layout/activity_contact_us_phone_0", com.talrifen.android.R.layout.activity_contact_us_phone);
      sKeys.put("layout/activity_devices_setting_0", com.talrifen.android.R.layout.activity_devices_setting);
      sKeys.put("layout/activity_devices_type_0", com.talrifen.android.R.layout.activity_devices_type);
      sKeys.put("layout/activity_login_layout_0", com.talrifen.android.R.layout.activity_login_layout);
      sKeys.put("layout/activity_main_0", com.talrifen.android.R.layout.activity_main);
      sKeys.put("layout/activity_news_0", com.talrifen.android.R.layout.activity_news);
      sKeys.put("layout/activity_start_0", com.talrifen.android.R.layout.activity_start);
      sKeys.put("layout/activity_time_programe_custom_time_0", com.talrifen.android.R.layout.activity_time_programe_custom_time);
      sKeys.put("layout/activity_time_programe_device_0", com.talrifen.android.R.layout.activity_time_programe_device);
      sKeys.put("layout/activity_time_programe_time_0", com.talrifen.android.R.layout.activity_time_programe_time);
      sKeys.put("layout/activity_time_programe_type_0", com.talrifen.android.R.layout.activity_time_programe_type);
      sKeys.put("layout/activity_timeprograme_setting_0", com.talrifen.android.R.layout.activity_timeprograme_setting);
      sKeys.put("layout/heand_title_layout_0", com.talrifen.android.R.layout.heand_title_layout);
    }
  }
}
