/*
 * Holds public string constants used as keys, for example INVITE_STYLES, which CommonStore uses as
 * the storage key for the invite-style JSON. Only the literal value matters where a constant is
 * used, so renaming a constant is harmless while changing a value changes the key everywhere it is
 * referenced. The class has no state or methods and is read through its static fields.
 */
package ru.lorbenix.app.refactor.execution.network;

/**
 * Because these are compile-time constants, Java inlines the values into the classes that use
 * them, so a changed value takes effect only where those classes are recompiled.
 */
public class Keys {

    /**
     * Values usually equal the constant name in lower case, so the entries whose value differs
     * from the name are worth checking when searching by string.
     */
    public static final String MESSAGE = "message";
    public static final String TEXT = "text";
    public static final String URL = "url";

    public static final String TEMPLATE = "template";
    public static final String CATEGORY = "category";
    public static final String ACTION = "action";
    public static final String EVENT = "event";
    public static final String BACKGROUND_MEDIA_PK = "background_media_pk";
    public static final String ID = "id";

    public static final String NAME = "name";
    public static final String ABOUT = "about";
    /**
     * IS_PRIVATE here and PRIVATE further down are separate keys with different values.
     */
    public static final String IS_PRIVATE = "is_private";
    public static final String IS_DRAFT = "is_draft";
    public static final String MODE = "mode";
    public static final String GUEST_VOTES = "guest_votes";
    public static final String IS_VISIBLE = "is_visible";
    public static final String MOVEABLE = "moveable";
    public static final String HAS_CHILD = "has_child";
    public static final String STORE = "store";
    public static final String PAGE = "page";
    /**
     * PARENT and PARENT_ID are distinct keys, as are ID and PK; which one applies is decided by
     * the code that uses them, not here.
     */
    public static final String PARENT = "parent";
    public static final String PK = "pk";
    /**
     * PKS, like URLS, UIDS and AMOUNTS, is a plural form with its own value, so it cannot stand in
     * for the singular key.
     */
    public static final String PKS = "pks";
    public static final String IS_ACTIVE = "is_active";
    public static final String ORDERING = "ordering";
    public static final String PPOI = "ppoi";
    public static final String IS_DELETED = "is_deleted";
    public static final String LOCATION = "location";
    public static final String LOCATION_EDITABLE = "location_editable";
    public static final String REMOTE_IMAGE = "remote_image";
    public static final String EDIT_MODE = "edit_mode";
    public static final String GUESTS_LIST = "guests_list";
    public static final String SHOW_GUESTS = "show_guests";
    public static final String DATE = "date";
    public static final String ADDRESS = "address";
    public static final String CUSTOM_USERPIC = "custom_userpic";
    public static final String USERPIC_CROP = "userpic_crop";
    public static final String FIELDS = "fields";
    public static final String SECURE = "secure";

    public static final String BRAND = "brand";
    public static final String TOKEN = "token";
    /**
     * MEDIAFILES_LIST and MEDIAFILES below are different strings.
     */
    public static final String MEDIAFILES_LIST = "mediafiles_list";

    public static final String PICTURE_URL = "picture_url";

    public static final String MEDIAFILES = "mediafiles";

    public static final String AMOUNT = "amount";
    /**
     * CommonStore saves and reads the cached invite-style list under this key, so changing it
     * leaves any previously saved list unreachable.
     */
    public static final String INVITE_STYLES = "invite_styles";

    public static final String BIRTHDAY = "birthday";
    public static final String DEV_ID = "dev_id";
    public static final String EMAIL = "email";
    /**
     * BIRTHDAY and BIRTH_DATE are two keys with different values, not aliases of each other.
     */
    public static final String BIRTH_DATE = "birth_date";
    public static final String CONTACT = "contact";
    public static final String TYPE = "type";
    public static final String LANGUAGE = "language";
    public static final String IMAGE = "image";
    public static final String PASSWORD = "password";
    public static final String REG_ID = "reg_id";
    /**
     * REG_ID and FCM_TOKEN are separate keys, as are TOKEN, ACCESS_TOKEN and RESTORE_TOKEN.
     */
    public static final String FCM_TOKEN = "fcm_token";
    public static final String SOCIAL_ID = "social_id";
    public static final String EMAIL_SUBSCRIBE = "email_subscribe";
    public static final String PROVIDER = "provider";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String EMAIL_INFORM = "email_inform";
    public static final String SMS_INFORM = "sms_inform";
    public static final String PROFILE = "profile";
    public static final String IS_EMAIL_VERIFIED = "is_email_verified";
    public static final String IS_PHONE_VERIFIED = "is_phone_verified";
    public static final String GENDER = "gender";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String PHONE = "phone";

    public static final String REMOVE_PRESENTS = "remove_presents";
    /**
     * MAIL_LIST and SMS_LIST carry a guests_ prefix that their names lack, so a search by the
     * constant name will not find the literal.
     */
    public static final String MAIL_LIST = "guests_mail_list";
    public static final String SMS_LIST = "guests_sms_list";
    public static final String PRODUCT_IDS = "product_ids";
    public static final String PRICE = "price";
    public static final String CODE = "code";
    public static final String INVITATION_URL = "invitation_url";
    public static final String SUBMIT_URL = "submit_url";
    public static final String UPDATE_URL = "update_url";
    public static final String TO_CONTACT = "to_contact";
    public static final String DATA = "data";
    public static final String ORIGIN = "origin";
    public static final String PARENT_ID = "parent_id";
    public static final String PICTURE = "picture";
    public static final String GUEST_ID = "guest_id";

    public static final String STORE_ID = "store_id";
    public static final String GUEST_EVENTS = "guest_events";
    public static final String TEXT_STATUS = "text_status";
    public static final String NOT_ARRIVING = "not_arriving";
    public static final String NOT_SURE = "not_sure";
    public static final String ARRIVING = "arriving";
    public static final String ADD_PRESENTS = "add_presents";
    public static final String PRIVATE = "private";
    public static final String SENDER = "sender";

    public static final String VIP_STATUS = "vip_status";
    public static final String PRESENT = "present";
    public static final String IS_WATCHED = "is_watched";
    public static final String DATE_MODIFIED = "date_modified";
    public static final String SEARCH = "search";
    public static final String VOTE = "vote";
    /**
     * This is the only value with capitals and a hyphen, the form of an HTTP header name rather
     * than a snake_case key.
     */
    public static final String X_GUEST = "X-Guest";
    public static final String REQUEST_CODE = "request_code";
    public static final String UNKNOWN = "uknown";
    public static final String KIND = "kind";
    public static final String UPDATED_DATE = "updated_date";

    public static final String YML_ID = "yml_id";
    public static final String YML_CAT_ID="yml_cat_id";
    public static final String YML_CAT_PARENT_ID="yml_cat_parent_id";
    /**
     * The value pic_3 does not follow the constant name, so trace it by value as well as by name.
     */
    public static final String PIC_OK="pic_3";

    public static final String SESSION_KEY = "session_key";
    public static final String PRESENT_TRANSACTION = "present_transaction";
    public static final String USER = "user";
    /**
     * USERPIC, CUSTOM_USERPIC and USERPIC_CROP are three distinct keys.
     */
    public static final String USERPIC = "userpic";
    public static final String URLS = "urls";
    public static final String APP_ID = "app_id";
    public static final String OLD_SELECTED_FRIENDS = "old_selected_friends";
    public static final String RESTORE_TOKEN = "restore_token";
    public static final String ATTACHED_MEDIA = "attached_media";
    public static final String METHOD = "method";
    public static final String DATE_ADDED = "date_added";
    public static final String AMOUNTS = "amounts";
    public static final String FILE_CONTENT = "file_content";
    public static final String TEMP_FILE = "temp_file";
    public static final String POSITION = "position";
    public static final String ORGANIZER = "organizer";

    public static final String DESCRIPTION = "description";

    public static final String SELECTED_PRESENTS = "selected_presents";
    /**
     * PRESENTS, SELECTED_PRESENTS, ADD_PRESENTS and REMOVE_PRESENTS each have their own value.
     */
    public static final String PRESENTS = "presents";
    public static final String SESSION_SECRET_KEY = "session_secret_key";
    public static final String SIG = "sig";
    public static final String UIDS = "uids";
    
    public static final String UID = "uid";
    public static final String START_PAGE = "start_page";
}
