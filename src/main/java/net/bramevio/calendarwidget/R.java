package net.bramevio.calendarwidget;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static final int appWidgetInnerRadius = 0x7f030030;

    public static final int appWidgetPadding = 0x7f030031;

    public static final int appWidgetRadius = 0x7f030032;
  }

  public static final class color {
    private color() {
    }

    public static final int black = 0x7f050021;

    public static final int light_blue_200 = 0x7f05005f;

    public static final int light_blue_50 = 0x7f050060;

    public static final int light_blue_600 = 0x7f050061;

    public static final int light_blue_900 = 0x7f050062;

    public static final int purple_200 = 0x7f05023f;

    public static final int purple_500 = 0x7f050240;

    public static final int purple_700 = 0x7f050241;

    public static final int teal_200 = 0x7f05024f;

    public static final int teal_700 = 0x7f050250;

    public static final int translucent = 0x7f050256;

    public static final int white = 0x7f050257;
  }

  public static final class dimen {
    private dimen() {
    }

    public static final int widget_margin = 0x7f06024e;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int app_widget_background = 0x7f070055;

    public static final int app_widget_inner_view_background = 0x7f070056;

    public static final int example_appwidget_preview = 0x7f070069;

    public static final int ic_launcher_background = 0x7f07006c;

    public static final int ic_launcher_foreground = 0x7f07006d;
  }

  public static final class id {
    private id() {
    }

    public static final int about_button = 0x7f08000f;

    public static final int add_button = 0x7f080046;

    public static final int appwidget_fontsize = 0x7f08004f;

    public static final int appwidget_launch_calendar = 0x7f080050;

    public static final int appwidget_show_ampm = 0x7f080051;

    public static final int appwidget_show_date = 0x7f080052;

    public static final int appwidget_show_day = 0x7f080053;

    public static final int appwidget_show_month = 0x7f080054;

    public static final int appwidget_show_seconds = 0x7f080055;

    public static final int appwidget_show_time = 0x7f080056;

    public static final int bgLayout = 0x7f080063;

    public static final int color_picker = 0x7f080080;

    public static final int hexSelector = 0x7f0800ca;

    public static final int hueSeekBar = 0x7f0800d1;

    public static final int idClock = 0x7f0800d5;

    public static final int idDate = 0x7f0800d6;

    public static final int lightnessSeekBar = 0x7f0800ed;

    public static final int saturationSeekBar = 0x7f08015d;

    public static final int swatchView = 0x7f080196;
  }

  public static final class layout {
    private layout() {
    }

    public static final int calendar_widget = 0x7f0b001c;

    public static final int calendar_widget_color_dialog = 0x7f0b001d;

    public static final int calendar_widget_configure = 0x7f0b001e;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_round = 0x7f0d0001;
  }

  public static final class string {
    private string() {
    }

    public static final int about_button = 0x7f0f001b;

    public static final int add_widget = 0x7f0f001e;

    public static final int app_name = 0x7f0f0020;

    public static final int app_widget_description = 0x7f0f0021;

    public static final int appwidget_font_size = 0x7f0f0023;

    public static final int appwidget_font_size_label = 0x7f0f0024;

    public static final int cancel = 0x7f0f0027;

    public static final int color_picker = 0x7f0f002d;

    public static final int color_picker_hex = 0x7f0f002e;

    public static final int color_picker_hue = 0x7f0f002f;

    public static final int color_picker_lightness = 0x7f0f0030;

    public static final int color_picker_saturation = 0x7f0f0031;

    public static final int configure = 0x7f0f0032;

    public static final int confirm = 0x7f0f0033;

    public static final int launch_calendar = 0x7f0f003b;

    public static final int show_ampm = 0x7f0f0093;

    public static final int show_date = 0x7f0f0094;

    public static final int show_day = 0x7f0f0095;

    public static final int show_month = 0x7f0f0096;

    public static final int show_seconds = 0x7f0f0097;

    public static final int show_time = 0x7f0f0098;
  }

  public static final class style {
    private style() {
    }

    public static final int Theme_CalendarWidget = 0x7f1001ee;

    public static final int Theme_CalendarWidget_AppWidgetContainer = 0x7f1001ef;

    public static final int Theme_CalendarWidget_AppWidgetContainerParent = 0x7f1001f0;

    public static final int Widget_CalendarWidget_AppWidget_Container = 0x7f1002eb;

    public static final int Widget_CalendarWidget_AppWidget_InnerView = 0x7f1002ec;
  }

  public static final class styleable {
    private styleable() {
    }

    public static final int[] AppWidgetAttrs = { 0x7f030030, 0x7f030031, 0x7f030032 };

    public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;

    public static final int AppWidgetAttrs_appWidgetPadding = 1;

    public static final int AppWidgetAttrs_appWidgetRadius = 2;
  }

  public static final class xml {
    private xml() {
    }

    public static final int backup_rules = 0x7f120000;

    public static final int calendar_widget_info = 0x7f120001;

    public static final int data_extraction_rules = 0x7f120002;
  }
}
