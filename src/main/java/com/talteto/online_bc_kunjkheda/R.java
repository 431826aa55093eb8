package com.talteto.online_bc_kunjkheda;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int com_google_android_gms_fonts_certs = 0x7f030000;

    public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;
  }

  public static final class color {
    private color() {}

    public static int black = 0x7f050002;

    public static int purple_200 = 0x7f050016;

    public static int purple_500 = 0x7f050017;

    public static int purple_700 = 0x7f050018;

    public static int teal_200 = 0x7f050019;

    public static int teal_700 = 0x7f05001a;

    public static int white = 0x7f05001d;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 0x7f07001d;

    public static int ic_launcher_foreground = 0x7f07001e;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int app_icon = 0x7f0b0000;

    public static int ic_launcher = 0x7f0b0001;

    public static int ic_launcher_foreground = 0x7f0b0002;

    public static int ic_launcher_round = 0x7f0b0003;
  }

  public static final class string {
    private string() {}

    public static int add_member = 0x7f0d0000;

    public static int app_name = 0x7f0d0004;

    public static int chat = 0x7f0d000c;

    public static int chat_muted = 0x7f0d000d;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f0d0010;

    public static int create_account = 0x7f0d0024;

    public static int create_group = 0x7f0d0025;

    public static int delete_group = 0x7f0d0028;

    public static int edit_profile = 0x7f0d002a;

    public static int email = 0x7f0d002b;

    public static int forgot_password = 0x7f0d0030;

    public static int full_name = 0x7f0d0031;

    public static int gcm_defaultSenderId = 0x7f0d0032;

    public static int google_api_key = 0x7f0d0033;

    public static int google_app_id = 0x7f0d0034;

    public static int google_crash_reporting_api_key = 0x7f0d0035;

    public static int google_sign_in = 0x7f0d0036;

    public static int google_storage_bucket = 0x7f0d0037;

    public static int group_name = 0x7f0d0038;

    public static int groups = 0x7f0d0039;

    public static int have_account = 0x7f0d003a;

    public static int ledger = 0x7f0d003d;

    public static int login = 0x7f0d003e;

    public static int logout = 0x7f0d003f;

    public static int manage_members = 0x7f0d0079;

    public static int member_of = 0x7f0d007a;

    public static int members = 0x7f0d007b;

    public static int monthly_amount = 0x7f0d007c;

    public static int no_account = 0x7f0d007e;

    public static int overdue = 0x7f0d0080;

    public static int paid = 0x7f0d0081;

    public static int password = 0x7f0d0082;

    public static int pay_now = 0x7f0d0083;

    public static int payment_failed = 0x7f0d0084;

    public static int payment_initiated = 0x7f0d0085;

    public static int pending = 0x7f0d0086;

    public static int pending_approval = 0x7f0d0087;

    public static int pending_approval_desc = 0x7f0d0088;

    public static int phone_number = 0x7f0d0089;

    public static int pinned_announcement = 0x7f0d008a;

    public static int profile = 0x7f0d008b;

    public static int project_id = 0x7f0d008c;

    public static int register = 0x7f0d008f;

    public static int save_changes = 0x7f0d0090;

    public static int search_members = 0x7f0d0091;

    public static int secure_connection_failed = 0x7f0d0092;

    public static int settings = 0x7f0d0094;

    public static int switch_group = 0x7f0d0099;

    public static int type_message = 0x7f0d009f;

    public static int upi_vpa = 0x7f0d00a0;

    public static int your_turn = 0x7f0d00a1;
  }

  public static final class style {
    private style() {}

    public static int Theme_OnlineBCKunjkheda = 0x7f0e000b;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f100000;

    public static int data_extraction_rules = 0x7f100001;

    public static int file_paths = 0x7f100002;
  }
}
