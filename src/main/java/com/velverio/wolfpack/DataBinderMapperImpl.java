/*
 * Maps each data-bound layout resource of the app to the binding class that wraps it, and converts
 * between root-view tag strings and layout ids. A caller passes a layout resource id to
 * getDataBinder. The static INTERNAL_LAYOUT_ID_LOOKUP table turns that id into a gap-free internal
 * number from 1 to 135, which selects one of three switch methods in blocks of fifty. The matching
 * case then checks the root view's tag before constructing the binding. getLayoutId and
 * convertBrIdToString read two nested tables that are built only when first used, and
 * collectDependencies names further mappers to be consulted alongside this one. Every table is
 * static, filled once during class initialisation, and only read afterwards.
 */
package com.velverio.wolfpack;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.databinding.ActivityBadgeDetailsBindingImpl;
import com.velverio.wolfpack.databinding.ActivityBusinessEventDetailsBindingImpl;
import com.velverio.wolfpack.databinding.ActivityContactInformationBindingImpl;
import com.velverio.wolfpack.databinding.ActivityCreatePostBindingImpl;
import com.velverio.wolfpack.databinding.ActivityDiscoverableSettingsBindingImpl;
import com.velverio.wolfpack.databinding.ActivityEagleRiderWebViewBindingImpl;
import com.velverio.wolfpack.databinding.ActivityEditProfileBindingImpl;
import com.velverio.wolfpack.databinding.ActivityEmergencyContactBindingImpl;
import com.velverio.wolfpack.databinding.ActivityEmergencyInfoBindingImpl;
import com.velverio.wolfpack.databinding.ActivityFaqContainerBindingImpl;
import com.velverio.wolfpack.databinding.ActivityFeed2BindingImpl;
import com.velverio.wolfpack.databinding.ActivityFullImageSizeBindingImpl;
import com.velverio.wolfpack.databinding.ActivityGetStartedBindingImpl;
import com.velverio.wolfpack.databinding.ActivityHabitatBindingImpl;
import com.velverio.wolfpack.databinding.ActivityInviteFriendBindingImpl;
import com.velverio.wolfpack.databinding.ActivityLanguageBindingImpl;
import com.velverio.wolfpack.databinding.ActivityLibraryFilterBindingImpl;
import com.velverio.wolfpack.databinding.ActivityLinkDeviceBindingImpl;
import com.velverio.wolfpack.databinding.ActivityLoginBindingImpl;
import com.velverio.wolfpack.databinding.ActivityPostCommentsBindingImpl;
import com.velverio.wolfpack.databinding.ActivityRegisterBindingImpl;
import com.velverio.wolfpack.databinding.ActivitySearchDiscoverableUsersBindingImpl;
import com.velverio.wolfpack.databinding.ActivityShareRouteBindingImpl;
import com.velverio.wolfpack.databinding.ActivitySliderBindingImpl;
import com.velverio.wolfpack.databinding.ActivitySplashBindingImpl;
import com.velverio.wolfpack.databinding.ActivityTemplateBindingImpl;
import com.velverio.wolfpack.databinding.ActivityWaypointDescriptionBindingImpl;
import com.velverio.wolfpack.databinding.BlockCreateRunsOptionsBindingImpl;
import com.velverio.wolfpack.databinding.BlockHelpPopupBindingImpl;
import com.velverio.wolfpack.databinding.BlockRouteOptionsBindingImpl;
import com.velverio.wolfpack.databinding.BlockRunQuickStartBindingImpl;
import com.velverio.wolfpack.databinding.BlockRunsOutOfLimitBindingImpl;
import com.velverio.wolfpack.databinding.ContentBamBindingImpl;
import com.velverio.wolfpack.databinding.ContentBusinessWaypointBindingImpl;
import com.velverio.wolfpack.databinding.ContentChangePasswordBindingImpl;
import com.velverio.wolfpack.databinding.ContentChoosePlaceBindingImpl;
import com.velverio.wolfpack.databinding.ContentFeedbackBindingImpl;
import com.velverio.wolfpack.databinding.ContentFriendRequestsBindingImpl;
import com.velverio.wolfpack.databinding.ContentHomeBindingImpl;
import com.velverio.wolfpack.databinding.ContentHomeHelperBindingImpl;
import com.velverio.wolfpack.databinding.ContentInviteToAppBindingImpl;
import com.velverio.wolfpack.databinding.ContentManageVehicleBindingImpl;
import com.velverio.wolfpack.databinding.ContentMyFriendsBindingImpl;
import com.velverio.wolfpack.databinding.ContentNotificationsBindingImpl;
import com.velverio.wolfpack.databinding.ContentPackManagementBindingImpl;
import com.velverio.wolfpack.databinding.ContentPackMembersBindingImpl;
import com.velverio.wolfpack.databinding.ContentPacksListBindingImpl;
import com.velverio.wolfpack.databinding.ContentPaymentSplashBindingImpl;
import com.velverio.wolfpack.databinding.ContentPaymentSplashNewBindingImpl;
import com.velverio.wolfpack.databinding.ContentPaymentThankYouBindingImpl;
import com.velverio.wolfpack.databinding.ContentRunActionsBindingImpl;
import com.velverio.wolfpack.databinding.ContentRunChatBindingImpl;
import com.velverio.wolfpack.databinding.ContentRunConfirmBindingImpl;
import com.velverio.wolfpack.databinding.ContentRunLibraryDetailsBindingImpl;
import com.velverio.wolfpack.databinding.ContentRunManagementBindingImpl;
import com.velverio.wolfpack.databinding.ContentRunMapBindingImpl;
import com.velverio.wolfpack.databinding.ContentRunPlanRouteBindingImpl;
import com.velverio.wolfpack.databinding.ContentRunPointBindingImpl;
import com.velverio.wolfpack.databinding.ContentRunRecordBindingImpl;
import com.velverio.wolfpack.databinding.ContentRunRecordFinishBindingImpl;
import com.velverio.wolfpack.databinding.ContentRunRouteBindingImpl;
import com.velverio.wolfpack.databinding.ContentTripDataBindingImpl;
import com.velverio.wolfpack.databinding.ContentUserDetailsBindingImpl;
import com.velverio.wolfpack.databinding.ContentUserSettingsBindingImpl;
import com.velverio.wolfpack.databinding.ContentVerifyEmailBindingImpl;
import com.velverio.wolfpack.databinding.ContentWebBindingImpl;
import com.velverio.wolfpack.databinding.ContentWelcomeBindingImpl;
import com.velverio.wolfpack.databinding.ContentWelcomeCompletedBindingImpl;
import com.velverio.wolfpack.databinding.ContentWhatsNewBindingImpl;
import com.velverio.wolfpack.databinding.FragmentBusinessesBindingImpl;
import com.velverio.wolfpack.databinding.FragmentEmergencyBindingImpl;
import com.velverio.wolfpack.databinding.FragmentEventsBindingImpl;
import com.velverio.wolfpack.databinding.FragmentFaqBindingImpl;
import com.velverio.wolfpack.databinding.FragmentFaqQuestionsBindingImpl;
import com.velverio.wolfpack.databinding.FragmentHelperVideoBindingImpl;
import com.velverio.wolfpack.databinding.FragmentHomeBindingImpl;
import com.velverio.wolfpack.databinding.FragmentInvitationInfoBindingImpl;
import com.velverio.wolfpack.databinding.FragmentMotorcycleBindingImpl;
import com.velverio.wolfpack.databinding.FragmentPackChatBindingImpl;
import com.velverio.wolfpack.databinding.FragmentPackInfoBindingImpl;
import com.velverio.wolfpack.databinding.FragmentPackMembersNewBindingImpl;
import com.velverio.wolfpack.databinding.FragmentPackUsersBindingImpl;
import com.velverio.wolfpack.databinding.FragmentProfileBindingImpl;
import com.velverio.wolfpack.databinding.FragmentRadarBindingImpl;
import com.velverio.wolfpack.databinding.FragmentRunDetailsBindingImpl;
import com.velverio.wolfpack.databinding.FragmentRunLibraryBindingImpl;
import com.velverio.wolfpack.databinding.FragmentRunUsersListBindingImpl;
import com.velverio.wolfpack.databinding.FragmentRunsCommunityBindingImpl;
import com.velverio.wolfpack.databinding.FragmentRunsListBindingImpl;
import com.velverio.wolfpack.databinding.FragmentSliderBindingImpl;
import com.velverio.wolfpack.databinding.FragmentUserChatBindingImpl;
import com.velverio.wolfpack.databinding.FragmentUserDetailsExperienceBindingImpl;
import com.velverio.wolfpack.databinding.FragmentUserDetailsInfoBindingImpl;
import com.velverio.wolfpack.databinding.FragmentUserDetailsMotorcycleBindingImpl;
import com.velverio.wolfpack.databinding.LayoutHomeMenuBindingImpl;
import com.velverio.wolfpack.databinding.LayoutLoginButtonsBindingImpl;
import com.velverio.wolfpack.databinding.LayoutMenuBindingImpl;
import com.velverio.wolfpack.databinding.MapWatermarkBindingImpl;
import com.velverio.wolfpack.databinding.MenuOnRunBindingImpl;
import com.velverio.wolfpack.databinding.MyGarageListItemBindingImpl;
import com.velverio.wolfpack.databinding.NavigationBindingImpl;
import com.velverio.wolfpack.databinding.RowBusinessInListBindingImpl;
import com.velverio.wolfpack.databinding.RowBusinessWaypointInListBindingImpl;
import com.velverio.wolfpack.databinding.RowCreatePackUserItemBindingImpl;
import com.velverio.wolfpack.databinding.RowDiscoverableUserInListBindingImpl;
import com.velverio.wolfpack.databinding.RowEventInListBindingImpl;
import com.velverio.wolfpack.databinding.RowFaqItemBindingImpl;
import com.velverio.wolfpack.databinding.RowFaqQuestionItemBindingImpl;
import com.velverio.wolfpack.databinding.RowFilterSearchResultBindingImpl;
import com.velverio.wolfpack.databinding.RowFriendInListBindingImpl;
import com.velverio.wolfpack.databinding.RowFriendRequestBindingImpl;
import com.velverio.wolfpack.databinding.RowHabitatItemBindingImpl;
import com.velverio.wolfpack.databinding.RowLanguageItemBindingImpl;
import com.velverio.wolfpack.databinding.RowNotificationBindingImpl;
import com.velverio.wolfpack.databinding.RowPackContactBindingImpl;
import com.velverio.wolfpack.databinding.RowPackFriendBindingImpl;
import com.velverio.wolfpack.databinding.RowPackInListBindingImpl;
import com.velverio.wolfpack.databinding.RowPackSkeletonBindingImpl;
import com.velverio.wolfpack.databinding.RowPackUserBindingImpl;
import com.velverio.wolfpack.databinding.RowPostCommentBindingImpl;
import com.velverio.wolfpack.databinding.RowPostDetailsBindingImpl;
import com.velverio.wolfpack.databinding.RowPostListBindingImpl;
import com.velverio.wolfpack.databinding.RowRunActionBindingImpl;
import com.velverio.wolfpack.databinding.RowRunInListBindingImpl;
import com.velverio.wolfpack.databinding.RowRunInPackInfoBindingImpl;
import com.velverio.wolfpack.databinding.RowRunLibraryInListBindingImpl;
import com.velverio.wolfpack.databinding.RowRunSkeletonBindingImpl;
import com.velverio.wolfpack.databinding.RowRunUserBindingImpl;
import com.velverio.wolfpack.databinding.RowUserBadgeItemBindingImpl;
import com.velverio.wolfpack.databinding.RowUserSettingsMessageBindingImpl;
import com.velverio.wolfpack.databinding.RowVehicleItemBindingImpl;
import com.velverio.wolfpack.databinding.SpinnerPlaceholderDistanceFormatBindingImpl;
import com.velverio.wolfpack.databinding.StatsUserFragmentBindingImpl;
import com.velverio.wolfpack.databinding.ToolbarBindingImpl;
import com.velverio.wolfpack.databinding.WindowResetPasswordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, because every table here is static. Any number of instances share the
 * same lookups, so creating another instance costs nothing beyond the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats 0 as "not one of these layouts". The numbers run without gaps up to
   * 135. Each block of fifty belongs to one switch method: 1 to 50 to internalGetViewDataBinding0,
   * 51 to 100 to internalGetViewDataBinding1, and 101 to 135 to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ACTIVITYBADGEDETAILS = 1;

  private static final int LAYOUT_ACTIVITYBUSINESSEVENTDETAILS = 2;

  private static final int LAYOUT_ACTIVITYCONTACTINFORMATION = 3;

  private static final int LAYOUT_ACTIVITYCREATEPOST = 4;

  private static final int LAYOUT_ACTIVITYDISCOVERABLESETTINGS = 5;

  private static final int LAYOUT_ACTIVITYEAGLERIDERWEBVIEW = 6;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 7;

  private static final int LAYOUT_ACTIVITYEMERGENCYCONTACT = 8;

  private static final int LAYOUT_ACTIVITYEMERGENCYINFO = 9;

  private static final int LAYOUT_ACTIVITYFAQCONTAINER = 10;

  private static final int LAYOUT_ACTIVITYFEED2 = 11;

  private static final int LAYOUT_ACTIVITYFULLIMAGESIZE = 12;

  private static final int LAYOUT_ACTIVITYGETSTARTED = 13;

  private static final int LAYOUT_ACTIVITYHABITAT = 14;

  private static final int LAYOUT_ACTIVITYINVITEFRIEND = 15;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 16;

  private static final int LAYOUT_ACTIVITYLIBRARYFILTER = 17;

  private static final int LAYOUT_ACTIVITYLINKDEVICE = 18;

  private static final int LAYOUT_ACTIVITYLOGIN = 19;

  private static final int LAYOUT_ACTIVITYPOSTCOMMENTS = 20;

  private static final int LAYOUT_ACTIVITYREGISTER = 21;

  private static final int LAYOUT_ACTIVITYSEARCHDISCOVERABLEUSERS = 22;

  private static final int LAYOUT_ACTIVITYSHAREROUTE = 23;

  private static final int LAYOUT_ACTIVITYSLIDER = 24;

  private static final int LAYOUT_ACTIVITYSPLASH = 25;

  private static final int LAYOUT_ACTIVITYTEMPLATE = 26;

  private static final int LAYOUT_ACTIVITYWAYPOINTDESCRIPTION = 27;

  /**
   * The block layouts continue straight on from the activity layouts, taking 28 to 32. The
   * numbering follows the sorted layout names across all prefixes, not one prefix at a time. A
   * layout inserted in the middle would therefore push every later number up by one, and could
   * move an existing case across a fifty boundary into a different switch method.
   */
  private static final int LAYOUT_BLOCKCREATERUNSOPTIONS = 28;

  private static final int LAYOUT_BLOCKHELPPOPUP = 29;

  private static final int LAYOUT_BLOCKROUTEOPTIONS = 30;

  private static final int LAYOUT_BLOCKRUNQUICKSTART = 31;

  private static final int LAYOUT_BLOCKRUNSOUTOFLIMIT = 32;

  /**
   * The content layouts take 33 to 69 and straddle the first fifty boundary. Those numbered up to
   * 50 are built by the first switch method and the rest by the second.
   */
  private static final int LAYOUT_CONTENTBAM = 33;

  private static final int LAYOUT_CONTENTBUSINESSWAYPOINT = 34;

  private static final int LAYOUT_CONTENTCHANGEPASSWORD = 35;

  private static final int LAYOUT_CONTENTCHOOSEPLACE = 36;

  private static final int LAYOUT_CONTENTFEEDBACK = 37;

  private static final int LAYOUT_CONTENTFRIENDREQUESTS = 38;

  private static final int LAYOUT_CONTENTHOME = 39;

  private static final int LAYOUT_CONTENTHOMEHELPER = 40;

  private static final int LAYOUT_CONTENTINVITETOAPP = 41;

  private static final int LAYOUT_CONTENTMANAGEVEHICLE = 42;

  private static final int LAYOUT_CONTENTMYFRIENDS = 43;

  private static final int LAYOUT_CONTENTNOTIFICATIONS = 44;

  private static final int LAYOUT_CONTENTPACKMANAGEMENT = 45;

  private static final int LAYOUT_CONTENTPACKMEMBERS = 46;

  private static final int LAYOUT_CONTENTPACKSLIST = 47;

  private static final int LAYOUT_CONTENTPAYMENTSPLASH = 48;

  private static final int LAYOUT_CONTENTPAYMENTSPLASHNEW = 49;

  /**
   * 50 is the last number served by internalGetViewDataBinding0, because (50 - 1) / 50 = 0. The
   * next number, 51, gives 50 / 50 = 1.
   */
  private static final int LAYOUT_CONTENTPAYMENTTHANKYOU = 50;

  /**
   * 51 opens the second block, so its case lives in internalGetViewDataBinding1 and not in the
   * first switch method.
   */
  private static final int LAYOUT_CONTENTRUNACTIONS = 51;

  private static final int LAYOUT_CONTENTRUNCHAT = 52;

  private static final int LAYOUT_CONTENTRUNCONFIRM = 53;

  private static final int LAYOUT_CONTENTRUNLIBRARYDETAILS = 54;

  private static final int LAYOUT_CONTENTRUNMANAGEMENT = 55;

  private static final int LAYOUT_CONTENTRUNMAP = 56;

  private static final int LAYOUT_CONTENTRUNPLANROUTE = 57;

  private static final int LAYOUT_CONTENTRUNPOINT = 58;

  private static final int LAYOUT_CONTENTRUNRECORD = 59;

  private static final int LAYOUT_CONTENTRUNRECORDFINISH = 60;

  private static final int LAYOUT_CONTENTRUNROUTE = 61;

  private static final int LAYOUT_CONTENTTRIPDATA = 62;

  private static final int LAYOUT_CONTENTUSERDETAILS = 63;

  private static final int LAYOUT_CONTENTUSERSETTINGS = 64;

  private static final int LAYOUT_CONTENTVERIFYEMAIL = 65;

  private static final int LAYOUT_CONTENTWEB = 66;

  private static final int LAYOUT_CONTENTWELCOME = 67;

  private static final int LAYOUT_CONTENTWELCOMECOMPLETED = 68;

  private static final int LAYOUT_CONTENTWHATSNEW = 69;

  /**
   * The fragment layouts occupy 70 to 94, all inside the second block, so every fragment binding
   * is built by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTBUSINESSES = 70;

  private static final int LAYOUT_FRAGMENTEMERGENCY = 71;

  private static final int LAYOUT_FRAGMENTEVENTS = 72;

  private static final int LAYOUT_FRAGMENTFAQ = 73;

  private static final int LAYOUT_FRAGMENTFAQQUESTIONS = 74;

  private static final int LAYOUT_FRAGMENTHELPERVIDEO = 75;

  private static final int LAYOUT_FRAGMENTHOME = 76;

  private static final int LAYOUT_FRAGMENTINVITATIONINFO = 77;

  private static final int LAYOUT_FRAGMENTMOTORCYCLE = 78;

  private static final int LAYOUT_FRAGMENTPACKCHAT = 79;

  private static final int LAYOUT_FRAGMENTPACKINFO = 80;

  private static final int LAYOUT_FRAGMENTPACKMEMBERSNEW = 81;

  private static final int LAYOUT_FRAGMENTPACKUSERS = 82;

  private static final int LAYOUT_FRAGMENTPROFILE = 83;

  private static final int LAYOUT_FRAGMENTRADAR = 84;

  private static final int LAYOUT_FRAGMENTRUNDETAILS = 85;

  private static final int LAYOUT_FRAGMENTRUNLIBRARY = 86;

  /**
   * These three run-list fragments are declared out of numeric order: runs_community is 88,
   * runs_list is 89 and run_users_list is 87. The values follow the layout file names, where
   * "run_users_list" sorts before "runs_community" because the underscore is ordered before "s".
   * With the underscores removed, these constant names sort the other way.
   */
  private static final int LAYOUT_FRAGMENTRUNSCOMMUNITY = 88;

  private static final int LAYOUT_FRAGMENTRUNSLIST = 89;

  /**
   * Being 87, this layout is put before runs_community in the lookup block and handled before it
   * in internalGetViewDataBinding1. The switch does not depend on case order. The lookup table
   * must still give each number to exactly one layout, or two layouts would be built with the same
   * binding class.
   */
  private static final int LAYOUT_FRAGMENTRUNUSERSLIST = 87;

  private static final int LAYOUT_FRAGMENTSLIDER = 90;

  private static final int LAYOUT_FRAGMENTUSERCHAT = 91;

  private static final int LAYOUT_FRAGMENTUSERDETAILSEXPERIENCE = 92;

  private static final int LAYOUT_FRAGMENTUSERDETAILSINFO = 93;

  private static final int LAYOUT_FRAGMENTUSERDETAILSMOTORCYCLE = 94;

  /**
   * The three general layout files take 95 to 97 and still fall in the second block. The prefix in
   * the constant name repeats the layout file name, which itself begins with "layout_".
   */
  private static final int LAYOUT_LAYOUTHOMEMENU = 95;

  private static final int LAYOUT_LAYOUTLOGINBUTTONS = 96;

  private static final int LAYOUT_LAYOUTMENU = 97;

  private static final int LAYOUT_MAPWATERMARK = 98;

  private static final int LAYOUT_MENUONRUN = 99;

  /**
   * 100 is the top of the second block, since (100 - 1) / 50 = 1. It is the last number
   * internalGetViewDataBinding1 handles.
   */
  private static final int LAYOUT_MYGARAGELISTITEM = 100;

  /**
   * 101 starts the third block, since (101 - 1) / 50 = 2. The navigation case is therefore the
   * first one in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_NAVIGATION = 101;

  /**
   * The row layouts run from 102 to 131, forming the bulk of the third block. Their cases all sit
   * in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ROWBUSINESSINLIST = 102;

  private static final int LAYOUT_ROWBUSINESSWAYPOINTINLIST = 103;

  private static final int LAYOUT_ROWCREATEPACKUSERITEM = 104;

  private static final int LAYOUT_ROWDISCOVERABLEUSERINLIST = 105;

  private static final int LAYOUT_ROWEVENTINLIST = 106;

  private static final int LAYOUT_ROWFAQITEM = 107;

  private static final int LAYOUT_ROWFAQQUESTIONITEM = 108;

  private static final int LAYOUT_ROWFILTERSEARCHRESULT = 109;

  private static final int LAYOUT_ROWFRIENDINLIST = 110;

  private static final int LAYOUT_ROWFRIENDREQUEST = 111;

  private static final int LAYOUT_ROWHABITATITEM = 112;

  private static final int LAYOUT_ROWLANGUAGEITEM = 113;

  private static final int LAYOUT_ROWNOTIFICATION = 114;

  private static final int LAYOUT_ROWPACKCONTACT = 115;

  private static final int LAYOUT_ROWPACKFRIEND = 116;

  private static final int LAYOUT_ROWPACKINLIST = 117;

  private static final int LAYOUT_ROWPACKSKELETON = 118;

  private static final int LAYOUT_ROWPACKUSER = 119;

  private static final int LAYOUT_ROWPOSTCOMMENT = 120;

  private static final int LAYOUT_ROWPOSTDETAILS = 121;

  private static final int LAYOUT_ROWPOSTLIST = 122;

  private static final int LAYOUT_ROWRUNACTION = 123;

  private static final int LAYOUT_ROWRUNINLIST = 124;

  private static final int LAYOUT_ROWRUNINPACKINFO = 125;

  private static final int LAYOUT_ROWRUNLIBRARYINLIST = 126;

  private static final int LAYOUT_ROWRUNSKELETON = 127;

  private static final int LAYOUT_ROWRUNUSER = 128;

  private static final int LAYOUT_ROWUSERBADGEITEM = 129;

  private static final int LAYOUT_ROWUSERSETTINGSMESSAGE = 130;

  private static final int LAYOUT_ROWVEHICLEITEM = 131;

  /**
   * The last four layouts, 132 to 135, come after the rows in name order and complete the third
   * block.
   */
  private static final int LAYOUT_SPINNERPLACEHOLDERDISTANCEFORMAT = 132;

  private static final int LAYOUT_STATSUSERFRAGMENT = 133;

  private static final int LAYOUT_TOOLBAR = 134;

  /**
   * 135 is both the highest number and the count of layouts, matching the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to the HashMap in InnerLayoutIdLookup. Numbers 136 to 150 would
   * still land in block 2. Any number of 151 or more gives block 3, which getDataBinder has no
   * case for, so such a layout would silently receive a null binding.
   */
  private static final int LAYOUT_WINDOWRESETPASSWORD = 135;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. A sparse int map
   * suits keys that are large and scattered, and its 0 default for an absent key is what
   * getDataBinder tests to reject layouts this mapper does not handle. The static block below
   * fills it once when the class is initialised.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(135);

  static {
    // Each put pairs one resource id with its internal number. A layout missing from this block
    // makes getDataBinder return null for it, even though a case for it exists in a switch method
    // further down.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_badge_details, LAYOUT_ACTIVITYBADGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_event_details, LAYOUT_ACTIVITYBUSINESSEVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_information, LAYOUT_ACTIVITYCONTACTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_post, LAYOUT_ACTIVITYCREATEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discoverable_settings, LAYOUT_ACTIVITYDISCOVERABLESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eagle_rider_web_view, LAYOUT_ACTIVITYEAGLERIDERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emergency_contact, LAYOUT_ACTIVITYEMERGENCYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emergency_info, LAYOUT_ACTIVITYEMERGENCYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq_container, LAYOUT_ACTIVITYFAQCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed2, LAYOUT_ACTIVITYFEED2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_image_size, LAYOUT_ACTIVITYFULLIMAGESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_started, LAYOUT_ACTIVITYGETSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_habitat, LAYOUT_ACTIVITYHABITAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friend, LAYOUT_ACTIVITYINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library_filter, LAYOUT_ACTIVITYLIBRARYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_device, LAYOUT_ACTIVITYLINKDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_comments, LAYOUT_ACTIVITYPOSTCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_discoverable_users, LAYOUT_ACTIVITYSEARCHDISCOVERABLEUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_route, LAYOUT_ACTIVITYSHAREROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slider, LAYOUT_ACTIVITYSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template, LAYOUT_ACTIVITYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_waypoint_description, LAYOUT_ACTIVITYWAYPOINTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_create_runs_options, LAYOUT_BLOCKCREATERUNSOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_help_popup, LAYOUT_BLOCKHELPPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_route_options, LAYOUT_BLOCKROUTEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_run_quick_start, LAYOUT_BLOCKRUNQUICKSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_runs_out_of_limit, LAYOUT_BLOCKRUNSOUTOFLIMIT);
    // content_bam starts the content layouts at 33. Trace: its resource id maps to 33, (33 - 1) /
    // 50 = 0, and the first switch method builds ContentBamBindingImpl when the tag matches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_bam, LAYOUT_CONTENTBAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_business_waypoint, LAYOUT_CONTENTBUSINESSWAYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_change_password, LAYOUT_CONTENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_choose_place, LAYOUT_CONTENTCHOOSEPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_feedback, LAYOUT_CONTENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_friend_requests, LAYOUT_CONTENTFRIENDREQUESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_home, LAYOUT_CONTENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_home_helper, LAYOUT_CONTENTHOMEHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_invite_to_app, LAYOUT_CONTENTINVITETOAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_manage_vehicle, LAYOUT_CONTENTMANAGEVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_my_friends, LAYOUT_CONTENTMYFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_notifications, LAYOUT_CONTENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pack_management, LAYOUT_CONTENTPACKMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_pack_members, LAYOUT_CONTENTPACKMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_packs_list, LAYOUT_CONTENTPACKSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_payment_splash, LAYOUT_CONTENTPAYMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_payment_splash_new, LAYOUT_CONTENTPAYMENTSPLASHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_payment_thank_you, LAYOUT_CONTENTPAYMENTTHANKYOU);
    // From content_run_actions on, the values are 51 and above. These layouts are therefore
    // dispatched to internalGetViewDataBinding1 rather than the first switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_run_actions, LAYOUT_CONTENTRUNACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_run_chat, LAYOUT_CONTENTRUNCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_run_confirm, LAYOUT_CONTENTRUNCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_run_library_details, LAYOUT_CONTENTRUNLIBRARYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_run_management, LAYOUT_CONTENTRUNMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_run_map, LAYOUT_CONTENTRUNMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_run_plan_route, LAYOUT_CONTENTRUNPLANROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_run_point, LAYOUT_CONTENTRUNPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_run_record, LAYOUT_CONTENTRUNRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_run_record_finish, LAYOUT_CONTENTRUNRECORDFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_run_route, LAYOUT_CONTENTRUNROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_trip_data, LAYOUT_CONTENTTRIPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_user_details, LAYOUT_CONTENTUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_user_settings, LAYOUT_CONTENTUSERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_verify_email, LAYOUT_CONTENTVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_web, LAYOUT_CONTENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_welcome, LAYOUT_CONTENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_welcome_completed, LAYOUT_CONTENTWELCOMECOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_whats_new, LAYOUT_CONTENTWHATSNEW);
    // The fragment entries map to 70 through 94. All of them are decided by the second switch
    // method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_businesses, LAYOUT_FRAGMENTBUSINESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency, LAYOUT_FRAGMENTEMERGENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_events, LAYOUT_FRAGMENTEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_questions, LAYOUT_FRAGMENTFAQQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_helper_video, LAYOUT_FRAGMENTHELPERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invitation_info, LAYOUT_FRAGMENTINVITATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_motorcycle, LAYOUT_FRAGMENTMOTORCYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pack_chat, LAYOUT_FRAGMENTPACKCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pack_info, LAYOUT_FRAGMENTPACKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pack_members_new, LAYOUT_FRAGMENTPACKMEMBERSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pack_users, LAYOUT_FRAGMENTPACKUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radar, LAYOUT_FRAGMENTRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_run_details, LAYOUT_FRAGMENTRUNDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_run_library, LAYOUT_FRAGMENTRUNLIBRARY);
    // run_users_list is put before runs_community here, following the layout names. The values 87,
    // 88 and 89 decide the dispatch; the order of these puts does not.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_run_users_list, LAYOUT_FRAGMENTRUNUSERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_runs_community, LAYOUT_FRAGMENTRUNSCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_runs_list, LAYOUT_FRAGMENTRUNSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slider, LAYOUT_FRAGMENTSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_chat, LAYOUT_FRAGMENTUSERCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_details_experience, LAYOUT_FRAGMENTUSERDETAILSEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_details_info, LAYOUT_FRAGMENTUSERDETAILSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_details_motorcycle, LAYOUT_FRAGMENTUSERDETAILSMOTORCYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_menu, LAYOUT_LAYOUTHOMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_buttons, LAYOUT_LAYOUTLOGINBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu, LAYOUT_LAYOUTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_watermark, LAYOUT_MAPWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_on_run, LAYOUT_MENUONRUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_garage_list_item, LAYOUT_MYGARAGELISTITEM);
    // navigation is the first layout numbered above 100, and the first handled by
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation, LAYOUT_NAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_business_in_list, LAYOUT_ROWBUSINESSINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_business_waypoint_in_list, LAYOUT_ROWBUSINESSWAYPOINTINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_create_pack_user_item, LAYOUT_ROWCREATEPACKUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_discoverable_user_in_list, LAYOUT_ROWDISCOVERABLEUSERINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_event_in_list, LAYOUT_ROWEVENTINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_faq_item, LAYOUT_ROWFAQITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_faq_question_item, LAYOUT_ROWFAQQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_filter_search_result, LAYOUT_ROWFILTERSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_friend_in_list, LAYOUT_ROWFRIENDINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_friend_request, LAYOUT_ROWFRIENDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_habitat_item, LAYOUT_ROWHABITATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_language_item, LAYOUT_ROWLANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_notification, LAYOUT_ROWNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_pack_contact, LAYOUT_ROWPACKCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_pack_friend, LAYOUT_ROWPACKFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_pack_in_list, LAYOUT_ROWPACKINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_pack_skeleton, LAYOUT_ROWPACKSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_pack_user, LAYOUT_ROWPACKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_post_comment, LAYOUT_ROWPOSTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_post_details, LAYOUT_ROWPOSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_post_list, LAYOUT_ROWPOSTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_run_action, LAYOUT_ROWRUNACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_run_in_list, LAYOUT_ROWRUNINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_run_in_pack_info, LAYOUT_ROWRUNINPACKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_run_library_in_list, LAYOUT_ROWRUNLIBRARYINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_run_skeleton, LAYOUT_ROWRUNSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_run_user, LAYOUT_ROWRUNUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_user_badge_item, LAYOUT_ROWUSERBADGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_user_settings_message, LAYOUT_ROWUSERSETTINGSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vehicle_item, LAYOUT_ROWVEHICLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_placeholder_distance_format, LAYOUT_SPINNERPLACEHOLDERDISTANCEFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_user_fragment, LAYOUT_STATSUSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    // This is the last of the 135 puts. The block has exactly one entry for each constant declared
    // above, and each constant is used once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_reset_password, LAYOUT_WINDOWRESETPASSWORD);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts the view only when its tag
   * equals "layout/" plus the layout name plus "_0", and otherwise throws IllegalArgumentException
   * naming the layout and the tag received. No other binding class is tried as a fallback. The
   * method returns null only for numbers outside 1 to 50, which getDataBinder's block arithmetic
   * never sends here for ids taken from the lookup table.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // The constant string is the receiver of equals. A tag that is a different string, has
      // another suffix, or is not a String at all therefore fails the comparison and reaches the
      // throw below, rather than causing a ClassCastException.
      case  LAYOUT_ACTIVITYBADGEDETAILS: {
        if ("layout/activity_badge_details_0".equals(tag)) {
          // A new binding object is created on every call. Nothing in this mapper caches or reuses
          // a binding for a view it has seen before.
          return new ActivityBadgeDetailsBindingImpl(component, view);
        }
        // The message includes the received tag. A root inflated from a different layout than the
        // id requested, such as one tagged "layout/activity_login_0" passed with the badge-details
        // id, is reported with both names visible.
        throw new IllegalArgumentException("The tag for activity_badge_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUSINESSEVENTDETAILS: {
        if ("layout/activity_business_event_details_0".equals(tag)) {
          return new ActivityBusinessEventDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_event_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTINFORMATION: {
        if ("layout/activity_contact_information_0".equals(tag)) {
          return new ActivityContactInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEPOST: {
        if ("layout/activity_create_post_0".equals(tag)) {
          return new ActivityCreatePostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISCOVERABLESETTINGS: {
        if ("layout/activity_discoverable_settings_0".equals(tag)) {
          return new ActivityDiscoverableSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discoverable_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEAGLERIDERWEBVIEW: {
        if ("layout/activity_eagle_rider_web_view_0".equals(tag)) {
          return new ActivityEagleRiderWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_eagle_rider_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMERGENCYCONTACT: {
        if ("layout/activity_emergency_contact_0".equals(tag)) {
          return new ActivityEmergencyContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_emergency_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMERGENCYINFO: {
        if ("layout/activity_emergency_info_0".equals(tag)) {
          return new ActivityEmergencyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_emergency_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQCONTAINER: {
        if ("layout/activity_faq_container_0".equals(tag)) {
          return new ActivityFaqContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_container is invalid. Received: " + tag);
      }
      // The layout name itself ends in a digit, so the tag ends "2_0". Only the final "_0" is the
      // suffix that every tag in this mapper carries.
      case  LAYOUT_ACTIVITYFEED2: {
        if ("layout/activity_feed2_0".equals(tag)) {
          return new ActivityFeed2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULLIMAGESIZE: {
        if ("layout/activity_full_image_size_0".equals(tag)) {
          return new ActivityFullImageSizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_image_size is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGETSTARTED: {
        if ("layout/activity_get_started_0".equals(tag)) {
          return new ActivityGetStartedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_get_started is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHABITAT: {
        if ("layout/activity_habitat_0".equals(tag)) {
          return new ActivityHabitatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_habitat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIEND: {
        if ("layout/activity_invite_friend_0".equals(tag)) {
          return new ActivityInviteFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGE: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIBRARYFILTER: {
        if ("layout/activity_library_filter_0".equals(tag)) {
          return new ActivityLibraryFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_library_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKDEVICE: {
        if ("layout/activity_link_device_0".equals(tag)) {
          return new ActivityLinkDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_link_device is invalid. Received: " + tag);
      }
      // Trace: getDataBinder with the activity_login id finds 19 and computes (19 - 1) / 50 = 0,
      // which leads here. A root tagged "layout/activity_login_0" yields an
      // ActivityLoginBindingImpl; any other tag throws.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTCOMMENTS: {
        if ("layout/activity_post_comments_0".equals(tag)) {
          return new ActivityPostCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHDISCOVERABLEUSERS: {
        if ("layout/activity_search_discoverable_users_0".equals(tag)) {
          return new ActivitySearchDiscoverableUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_discoverable_users is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREROUTE: {
        if ("layout/activity_share_route_0".equals(tag)) {
          return new ActivityShareRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_route is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSLIDER: {
        if ("layout/activity_slider_0".equals(tag)) {
          return new ActivitySliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPLATE: {
        if ("layout/activity_template_0".equals(tag)) {
          return new ActivityTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWAYPOINTDESCRIPTION: {
        if ("layout/activity_waypoint_description_0".equals(tag)) {
          return new ActivityWaypointDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_waypoint_description is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKCREATERUNSOPTIONS: {
        if ("layout/block_create_runs_options_0".equals(tag)) {
          return new BlockCreateRunsOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for block_create_runs_options is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKHELPPOPUP: {
        if ("layout/block_help_popup_0".equals(tag)) {
          return new BlockHelpPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for block_help_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKROUTEOPTIONS: {
        if ("layout/block_route_options_0".equals(tag)) {
          return new BlockRouteOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for block_route_options is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKRUNQUICKSTART: {
        if ("layout/block_run_quick_start_0".equals(tag)) {
          return new BlockRunQuickStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for block_run_quick_start is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKRUNSOUTOFLIMIT: {
        if ("layout/block_runs_out_of_limit_0".equals(tag)) {
          return new BlockRunsOutOfLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for block_runs_out_of_limit is invalid. Received: " + tag);
      }
      // 33 is the first content number; content layouts continue in this method up to 50.
      case  LAYOUT_CONTENTBAM: {
        if ("layout/content_bam_0".equals(tag)) {
          return new ContentBamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_bam is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTBUSINESSWAYPOINT: {
        if ("layout/content_business_waypoint_0".equals(tag)) {
          return new ContentBusinessWaypointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_business_waypoint is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHANGEPASSWORD: {
        if ("layout/content_change_password_0".equals(tag)) {
          return new ContentChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHOOSEPLACE: {
        if ("layout/content_choose_place_0".equals(tag)) {
          return new ContentChoosePlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_choose_place is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTFEEDBACK: {
        if ("layout/content_feedback_0".equals(tag)) {
          return new ContentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTFRIENDREQUESTS: {
        if ("layout/content_friend_requests_0".equals(tag)) {
          return new ContentFriendRequestsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_friend_requests is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTHOME: {
        if ("layout/content_home_0".equals(tag)) {
          return new ContentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_home is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTHOMEHELPER: {
        if ("layout/content_home_helper_0".equals(tag)) {
          return new ContentHomeHelperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_home_helper is invalid. Received: " + tag);
      }
      // Trace for a middle number: content_invite_to_app is 41, and (41 - 1) / 50 = 0. That keeps
      // it in this first switch method even though it belongs to the content group.
      case  LAYOUT_CONTENTINVITETOAPP: {
        if ("layout/content_invite_to_app_0".equals(tag)) {
          return new ContentInviteToAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_invite_to_app is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMANAGEVEHICLE: {
        if ("layout/content_manage_vehicle_0".equals(tag)) {
          return new ContentManageVehicleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_manage_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMYFRIENDS: {
        if ("layout/content_my_friends_0".equals(tag)) {
          return new ContentMyFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_my_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNOTIFICATIONS: {
        if ("layout/content_notifications_0".equals(tag)) {
          return new ContentNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPACKMANAGEMENT: {
        if ("layout/content_pack_management_0".equals(tag)) {
          return new ContentPackManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pack_management is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPACKMEMBERS: {
        if ("layout/content_pack_members_0".equals(tag)) {
          return new ContentPackMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pack_members is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPACKSLIST: {
        if ("layout/content_packs_list_0".equals(tag)) {
          return new ContentPacksListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_packs_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPAYMENTSPLASH: {
        if ("layout/content_payment_splash_0".equals(tag)) {
          return new ContentPaymentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_payment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPAYMENTSPLASHNEW: {
        if ("layout/content_payment_splash_new_0".equals(tag)) {
          return new ContentPaymentSplashNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_payment_splash_new is invalid. Received: " + tag);
      }
      // This is the last case of the first block, number 50. content_run_actions, the next layout
      // in name order, is handled by internalGetViewDataBinding1.
      case  LAYOUT_CONTENTPAYMENTTHANKYOU: {
        if ("layout/content_payment_thank_you_0".equals(tag)) {
          return new ContentPaymentThankYouBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_payment_thank_you is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 1 to 50, none of which getDataBinder routes here. A caller
    // in that situation would receive null rather than an exception.
    return null;
  }

  /**
   * Handles internal numbers 51 to 100 with the same rule as the first switch method. The tag must
   * equal the layout's "layout/<name>_0" string or IllegalArgumentException is thrown, and an id
   * outside this range falls out of the switch to null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // 51 is the first number of this block; (51 - 1) / 50 = 1 is what sent control here.
      case  LAYOUT_CONTENTRUNACTIONS: {
        if ("layout/content_run_actions_0".equals(tag)) {
          return new ContentRunActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_run_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTRUNCHAT: {
        if ("layout/content_run_chat_0".equals(tag)) {
          return new ContentRunChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_run_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTRUNCONFIRM: {
        if ("layout/content_run_confirm_0".equals(tag)) {
          return new ContentRunConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_run_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTRUNLIBRARYDETAILS: {
        if ("layout/content_run_library_details_0".equals(tag)) {
          return new ContentRunLibraryDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_run_library_details is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTRUNMANAGEMENT: {
        if ("layout/content_run_management_0".equals(tag)) {
          return new ContentRunManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_run_management is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTRUNMAP: {
        if ("layout/content_run_map_0".equals(tag)) {
          return new ContentRunMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_run_map is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTRUNPLANROUTE: {
        if ("layout/content_run_plan_route_0".equals(tag)) {
          return new ContentRunPlanRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_run_plan_route is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTRUNPOINT: {
        if ("layout/content_run_point_0".equals(tag)) {
          return new ContentRunPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_run_point is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTRUNRECORD: {
        if ("layout/content_run_record_0".equals(tag)) {
          return new ContentRunRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_run_record is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTRUNRECORDFINISH: {
        if ("layout/content_run_record_finish_0".equals(tag)) {
          return new ContentRunRecordFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_run_record_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTRUNROUTE: {
        if ("layout/content_run_route_0".equals(tag)) {
          return new ContentRunRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_run_route is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTRIPDATA: {
        if ("layout/content_trip_data_0".equals(tag)) {
          return new ContentTripDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_trip_data is invalid. Received: " + tag);
      }
      // Trace: content_user_details is 63, so (63 - 1) / 50 = 1 routes it to this method, and the
      // tag "layout/content_user_details_0" selects ContentUserDetailsBindingImpl.
      case  LAYOUT_CONTENTUSERDETAILS: {
        if ("layout/content_user_details_0".equals(tag)) {
          return new ContentUserDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_user_details is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTUSERSETTINGS: {
        if ("layout/content_user_settings_0".equals(tag)) {
          return new ContentUserSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_user_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTVERIFYEMAIL: {
        if ("layout/content_verify_email_0".equals(tag)) {
          return new ContentVerifyEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_verify_email is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWEB: {
        if ("layout/content_web_0".equals(tag)) {
          return new ContentWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_web is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWELCOME: {
        if ("layout/content_welcome_0".equals(tag)) {
          return new ContentWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWELCOMECOMPLETED: {
        if ("layout/content_welcome_completed_0".equals(tag)) {
          return new ContentWelcomeCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_welcome_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWHATSNEW: {
        if ("layout/content_whats_new_0".equals(tag)) {
          return new ContentWhatsNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_whats_new is invalid. Received: " + tag);
      }
      // fragment_businesses, number 70, opens the fragment cases. Every fragment layout is
      // resolved in this block.
      case  LAYOUT_FRAGMENTBUSINESSES: {
        if ("layout/fragment_businesses_0".equals(tag)) {
          return new FragmentBusinessesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_businesses is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMERGENCY: {
        if ("layout/fragment_emergency_0".equals(tag)) {
          return new FragmentEmergencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emergency is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTS: {
        if ("layout/fragment_events_0".equals(tag)) {
          return new FragmentEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAQ: {
        if ("layout/fragment_faq_0".equals(tag)) {
          return new FragmentFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAQQUESTIONS: {
        if ("layout/fragment_faq_questions_0".equals(tag)) {
          return new FragmentFaqQuestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faq_questions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPERVIDEO: {
        if ("layout/fragment_helper_video_0".equals(tag)) {
          return new FragmentHelperVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_helper_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVITATIONINFO: {
        if ("layout/fragment_invitation_info_0".equals(tag)) {
          return new FragmentInvitationInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invitation_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOTORCYCLE: {
        if ("layout/fragment_motorcycle_0".equals(tag)) {
          return new FragmentMotorcycleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_motorcycle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPACKCHAT: {
        if ("layout/fragment_pack_chat_0".equals(tag)) {
          return new FragmentPackChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pack_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPACKINFO: {
        if ("layout/fragment_pack_info_0".equals(tag)) {
          return new FragmentPackInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pack_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPACKMEMBERSNEW: {
        if ("layout/fragment_pack_members_new_0".equals(tag)) {
          return new FragmentPackMembersNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pack_members_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPACKUSERS: {
        if ("layout/fragment_pack_users_0".equals(tag)) {
          return new FragmentPackUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pack_users is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRADAR: {
        if ("layout/fragment_radar_0".equals(tag)) {
          return new FragmentRadarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRUNDETAILS: {
        if ("layout/fragment_run_details_0".equals(tag)) {
          return new FragmentRunDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_run_details is invalid. Received: " + tag);
      }
      // Trace: fragment_run_library is 86, giving (86 - 1) / 50 = 1. It is the last fragment
      // numbered before the three out-of-order run-list constants.
      case  LAYOUT_FRAGMENTRUNLIBRARY: {
        if ("layout/fragment_run_library_0".equals(tag)) {
          return new FragmentRunLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_run_library is invalid. Received: " + tag);
      }
      // 87 is handled ahead of 88 and 89 here. A Java switch dispatches by value, so reordering
      // these cases would not change behaviour.
      case  LAYOUT_FRAGMENTRUNUSERSLIST: {
        if ("layout/fragment_run_users_list_0".equals(tag)) {
          return new FragmentRunUsersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_run_users_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRUNSCOMMUNITY: {
        if ("layout/fragment_runs_community_0".equals(tag)) {
          return new FragmentRunsCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_runs_community is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRUNSLIST: {
        if ("layout/fragment_runs_list_0".equals(tag)) {
          return new FragmentRunsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_runs_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSLIDER: {
        if ("layout/fragment_slider_0".equals(tag)) {
          return new FragmentSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERCHAT: {
        if ("layout/fragment_user_chat_0".equals(tag)) {
          return new FragmentUserChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAILSEXPERIENCE: {
        if ("layout/fragment_user_details_experience_0".equals(tag)) {
          return new FragmentUserDetailsExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_details_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAILSINFO: {
        if ("layout/fragment_user_details_info_0".equals(tag)) {
          return new FragmentUserDetailsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_details_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAILSMOTORCYCLE: {
        if ("layout/fragment_user_details_motorcycle_0".equals(tag)) {
          return new FragmentUserDetailsMotorcycleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_details_motorcycle is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEMENU: {
        if ("layout/layout_home_menu_0".equals(tag)) {
          return new LayoutHomeMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOGINBUTTONS: {
        if ("layout/layout_login_buttons_0".equals(tag)) {
          return new LayoutLoginButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_login_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENU: {
        if ("layout/layout_menu_0".equals(tag)) {
          return new LayoutMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPWATERMARK: {
        if ("layout/map_watermark_0".equals(tag)) {
          return new MapWatermarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_watermark is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUONRUN: {
        if ("layout/menu_on_run_0".equals(tag)) {
          return new MenuOnRunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_on_run is invalid. Received: " + tag);
      }
      // 100 is the last number of this block; 101 goes to internalGetViewDataBinding2.
      case  LAYOUT_MYGARAGELISTITEM: {
        if ("layout/my_garage_list_item_0".equals(tag)) {
          return new MyGarageListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_garage_list_item is invalid. Received: " + tag);
      }
    }
    // Unreached for the numbers 51 to 100, which are the only ones getDataBinder sends here.
    return null;
  }

  /**
   * Handles internal numbers 101 to 135, a third block that is only partly filled. A new layout
   * numbered 136 to 150 would belong in this method. Numbers of 151 and above would need a fourth
   * method plus a new case in getDataBinder's dispatch.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // 101: the computation (101 - 1) / 50 = 2 is what routes navigation here.
      case  LAYOUT_NAVIGATION: {
        if ("layout/navigation_0".equals(tag)) {
          return new NavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWBUSINESSINLIST: {
        if ("layout/row_business_in_list_0".equals(tag)) {
          return new RowBusinessInListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_business_in_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWBUSINESSWAYPOINTINLIST: {
        if ("layout/row_business_waypoint_in_list_0".equals(tag)) {
          return new RowBusinessWaypointInListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_business_waypoint_in_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCREATEPACKUSERITEM: {
        if ("layout/row_create_pack_user_item_0".equals(tag)) {
          return new RowCreatePackUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_create_pack_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWDISCOVERABLEUSERINLIST: {
        if ("layout/row_discoverable_user_in_list_0".equals(tag)) {
          return new RowDiscoverableUserInListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_discoverable_user_in_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWEVENTINLIST: {
        if ("layout/row_event_in_list_0".equals(tag)) {
          return new RowEventInListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_event_in_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFAQITEM: {
        if ("layout/row_faq_item_0".equals(tag)) {
          return new RowFaqItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_faq_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFAQQUESTIONITEM: {
        if ("layout/row_faq_question_item_0".equals(tag)) {
          return new RowFaqQuestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_faq_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFILTERSEARCHRESULT: {
        if ("layout/row_filter_search_result_0".equals(tag)) {
          return new RowFilterSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_filter_search_result is invalid. Received: " + tag);
      }
      // Trace: row_friend_in_list is 110, and (110 - 1) / 50 = 2. Integer division drops the
      // remainder 9, keeping it in this block.
      case  LAYOUT_ROWFRIENDINLIST: {
        if ("layout/row_friend_in_list_0".equals(tag)) {
          return new RowFriendInListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_friend_in_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFRIENDREQUEST: {
        if ("layout/row_friend_request_0".equals(tag)) {
          return new RowFriendRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_friend_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWHABITATITEM: {
        if ("layout/row_habitat_item_0".equals(tag)) {
          return new RowHabitatItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_habitat_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLANGUAGEITEM: {
        if ("layout/row_language_item_0".equals(tag)) {
          return new RowLanguageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_language_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWNOTIFICATION: {
        if ("layout/row_notification_0".equals(tag)) {
          return new RowNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPACKCONTACT: {
        if ("layout/row_pack_contact_0".equals(tag)) {
          return new RowPackContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_pack_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPACKFRIEND: {
        if ("layout/row_pack_friend_0".equals(tag)) {
          return new RowPackFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_pack_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPACKINLIST: {
        if ("layout/row_pack_in_list_0".equals(tag)) {
          return new RowPackInListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_pack_in_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPACKSKELETON: {
        if ("layout/row_pack_skeleton_0".equals(tag)) {
          return new RowPackSkeletonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_pack_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPACKUSER: {
        if ("layout/row_pack_user_0".equals(tag)) {
          return new RowPackUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_pack_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPOSTCOMMENT: {
        if ("layout/row_post_comment_0".equals(tag)) {
          return new RowPostCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_post_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPOSTDETAILS: {
        if ("layout/row_post_details_0".equals(tag)) {
          return new RowPostDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_post_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPOSTLIST: {
        if ("layout/row_post_list_0".equals(tag)) {
          return new RowPostListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_post_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRUNACTION: {
        if ("layout/row_run_action_0".equals(tag)) {
          return new RowRunActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_run_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRUNINLIST: {
        if ("layout/row_run_in_list_0".equals(tag)) {
          return new RowRunInListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_run_in_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRUNINPACKINFO: {
        if ("layout/row_run_in_pack_info_0".equals(tag)) {
          return new RowRunInPackInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_run_in_pack_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRUNLIBRARYINLIST: {
        if ("layout/row_run_library_in_list_0".equals(tag)) {
          return new RowRunLibraryInListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_run_library_in_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRUNSKELETON: {
        if ("layout/row_run_skeleton_0".equals(tag)) {
          return new RowRunSkeletonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_run_skeleton is invalid. Received: " + tag);
      }
      // Trace: row_run_user is 128, giving (128 - 1) / 50 = 2. Only a tag of
      // "layout/row_run_user_0" produces its binding.
      case  LAYOUT_ROWRUNUSER: {
        if ("layout/row_run_user_0".equals(tag)) {
          return new RowRunUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_run_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWUSERBADGEITEM: {
        if ("layout/row_user_badge_item_0".equals(tag)) {
          return new RowUserBadgeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_user_badge_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWUSERSETTINGSMESSAGE: {
        if ("layout/row_user_settings_message_0".equals(tag)) {
          return new RowUserSettingsMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_user_settings_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWVEHICLEITEM: {
        if ("layout/row_vehicle_item_0".equals(tag)) {
          return new RowVehicleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vehicle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPINNERPLACEHOLDERDISTANCEFORMAT: {
        if ("layout/spinner_placeholder_distance_format_0".equals(tag)) {
          return new SpinnerPlaceholderDistanceFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_placeholder_distance_format is invalid. Received: " + tag);
      }
      case  LAYOUT_STATSUSERFRAGMENT: {
        if ("layout/stats_user_fragment_0".equals(tag)) {
          return new StatsUserFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_user_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      // 135 is the highest internal number and the last case. Across the three switch methods,
      // every number from 1 to 135 has exactly one case.
      case  LAYOUT_WINDOWRESETPASSWORD: {
        if ("layout/window_reset_password_0".equals(tag)) {
          return new WindowResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_reset_password is invalid. Received: " + tag);
      }
    }
    // Null here means the number had no case in this block.
    return null;
  }

  /**
   * Entry point for a single root view. It looks up the internal number for layoutId, requires the
   * view to carry a tag, then passes the number to the switch method for its block of fifty; for
   * example, 86 gives (86 - 1) / 50 = 1 and is built by internalGetViewDataBinding1. An unknown
   * layoutId returns null without the tag being read. A known layout on an untagged view throws
   * RuntimeException, and a mismatched tag throws IllegalArgumentException from the switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why no layout is numbered 0 and the
    // next test can reject unknown ids.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
        // Only the tag of the root view passed in is read. Acceptance or rejection rests on this
        // single value.
        Object tag = view.getTag();
        // The null check happens once here for all three blocks, before dispatch, so the switch
        // methods only ever compare a non-null tag.
        if(tag == null) {
            // A missing tag is reported as a plain RuntimeException, unlike the
            // IllegalArgumentException for a wrong tag. A caller catching only
            // IllegalArgumentException will not intercept it.
            throw new RuntimeException("view must have a tag");
        }
        // Subtracting 1 first makes the blocks 1-50, 51-100 and 101-150 rather than 0-49, 50-99
        // and so on. For example, 50 gives 49 / 50 = 0 and 51 gives 50 / 50 = 1. Since internalId
        // is positive here, the truncated quotient is never negative.
        switch((internalId - 1) / 50) {
            case 0: {
                return internalGetViewDataBinding0(component, view, internalId, tag);
            }
            case 1: {
                return internalGetViewDataBinding1(component, view, internalId, tag);
            }
            case 2: {
                return internalGetViewDataBinding2(component, view, internalId, tag);
            }
        }
    }
    // Reached for layouts not in the lookup table and for any block number other than 0, 1 or 2.
    return null;
  }

  /**
   * Overload for a root made of several views. It returns null for a null or empty array and for
   * an unknown layoutId. For a known layout it only checks that the first view has a tag, throwing
   * RuntimeException if not, and then also returns null. No binding is constructed on any path
   * through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing the length first keeps the views[0] read below from going out of bounds on an empty
    // array.
    if(views == null || views.length == 0) {
        return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
        // Only the first element's tag is read; the remaining views in the array are not examined.
        Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  /**
   * Reverses the tag check: given a root tag such as "layout/activity_login_0", it returns the
   * R.layout id of activity_login, the kind of id getDataBinder expects. Null and unknown tags
   * both give 0, the same not-found value that INTERNAL_LAYOUT_ID_LOOKUP yields. The first call
   * triggers loading of InnerLayoutIdLookup and so builds its map.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The value is held as an Integer rather than an int, so an absent key arrives as null instead
    // of failing on unboxing. The next line turns that null into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-property id into its property name, for instance 77 into "name" and 0
   * into "_all". SparseArray.get returns null for an id with no entry, so any id outside 0 to 171
   * yields null, which is passed to the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the mappers of other libraries whose layouts are also bound in this app: the data
   * binding library's base-adapters mapper, and the mapper of the other listed package. Each call
   * creates fresh mapper objects in a new list sized for exactly these two, and this class keeps
   * no reference to them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Written fully qualified because it shares its simple name, DataBinderMapperImpl, with this
    // class; importing it would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velverio.pscinfra.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so that its table is built only when the class is first used, on the first
   * convertBrIdToString call, rather than when the outer mapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Keys run gap-free from 0 to 171, giving 172 entries to match the capacity passed here.
     * SparseArray finds keys by binary search over a sorted array, which takes about eight
     * comparisons for 172 keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(172);

    static {
      // Id 0, "_all", is the data binding name that stands for every property at once in change
      // notifications. It is not the name of a single property.
      sKeys.put(0, "_all");
      // From 1 onward, the names are in case-sensitive sorted order. A property added before an
      // existing name shifts every later id, so stored ids are only meaningful together with this
      // table.
      sKeys.put(1, "acceptText");
      sKeys.put(2, "address");
      sKeys.put(3, "addressClickEvent");
      sKeys.put(4, "alternateEmail");
      sKeys.put(5, "archiveText");
      sKeys.put(6, "archived");
      sKeys.put(7, "arrivalTime");
      sKeys.put(8, "avoidFerriesChecked");
      sKeys.put(9, "avoidHighwaysChecked");
      sKeys.put(10, "avoidTollsChecked");
      sKeys.put(11, "bottomMenuVisible");
      sKeys.put(12, "business");
      sKeys.put(13, "businessAddress");
      sKeys.put(14, "businessName");
      sKeys.put(15, "businessType");
      sKeys.put(16, "categoryName");
      sKeys.put(17, "chatButtonVisible");
      sKeys.put(18, "contactEmail");
      sKeys.put(19, "contactName");
      sKeys.put(20, "copyRunVisible");
      sKeys.put(21, "currentPackMembersCnt");
      sKeys.put(22, "currentUserFullName");
      sKeys.put(23, "currentYear");
      sKeys.put(24, "data");
      sKeys.put(25, "date");
      sKeys.put(26, "desc");
      sKeys.put(27, "description");
      sKeys.put(28, "distance");
      sKeys.put(29, "distanceLeft");
      sKeys.put(30, "distanceVisible");
      sKeys.put(31, "duration");
      sKeys.put(32, "durationToHours");
      sKeys.put(33, "ecEmail");
      sKeys.put(34, "ecEmailEmpty");
      sKeys.put(35, "ecInfo");
      sKeys.put(36, "ecName");
      sKeys.put(37, "ecPhone");
      sKeys.put(38, "ecPhoneCode");
      sKeys.put(39, "ecPhoneCountryCode");
      sKeys.put(40, "ecPhoneEmpty");
      sKeys.put(41, "editButtonVisible");
      sKeys.put(42, "email");
      sKeys.put(43, "emailVerified");
      sKeys.put(44, "emergency");
      sKeys.put(45, "endDate");
      sKeys.put(46, "endingPointName");
      sKeys.put(47, "eventDate");
      sKeys.put(48, "favouriteVisible");
      sKeys.put(49, "friend");
      sKeys.put(50, "friendCount");
      sKeys.put(51, "friends");
      sKeys.put(52, "fullName");
      sKeys.put(53, "hasUserGuests");
      sKeys.put(54, "hasUserStatus");
      sKeys.put(55, "ignoreText");
      sKeys.put(56, "invitation");
      sKeys.put(57, "invitationMessage");
      sKeys.put(58, "invitationTitle");
      sKeys.put(59, "inviteButtonEnabled");
      sKeys.put(60, "isCreateMode");
      sKeys.put(61, "isSelected");
      sKeys.put(62, "languageName");
      sKeys.put(63, "languageOriginName");
      sKeys.put(64, "lettersCnt");
      sKeys.put(65, "lettersCntForDescription");
      sKeys.put(66, "logged");
      sKeys.put(67, "login");
      sKeys.put(68, "longestRun");
      sKeys.put(69, "model");
      sKeys.put(70, "motorcycleMake");
      sKeys.put(71, "motorcycleModel");
      sKeys.put(72, "motorcycleName");
      sKeys.put(73, "motorcycleType");
      sKeys.put(74, "motorcycleYear");
      sKeys.put(75, "muteIconId");
      sKeys.put(76, "muted");
      sKeys.put(77, "name");
      sKeys.put(78, "nameEmpty");
      sKeys.put(79, "newRequest");
      sKeys.put(80, "nickname");
      sKeys.put(81, "notPremium");
      sKeys.put(82, "old");
      sKeys.put(83, "onBlueButtonClicked");
      sKeys.put(84, "onRedButtonClicked");
      sKeys.put(85, "packDescription");
      sKeys.put(86, "packName");
      sKeys.put(87, "packNameEntered");
      sKeys.put(88, "packsCnt");
      sKeys.put(89, "paymentDueDate");
      sKeys.put(90, "paymentStatus");
      sKeys.put(91, "phone");
      sKeys.put(92, "phoneCode");
      sKeys.put(93, "planRunHereClick");
      sKeys.put(94, "pointName");
      sKeys.put(95, "premium");
      sKeys.put(96, "privateEmergency");
      sKeys.put(97, "privateProfile");
      sKeys.put(98, "profile");
      sKeys.put(99, "publicId");
      sKeys.put(100, "publicIdLabel");
      sKeys.put(101, "question");
      sKeys.put(102, "recycler");
      sKeys.put(103, "requestAccepted");
      sKeys.put(104, "requestDate");
      sKeys.put(105, "restoreText");
      sKeys.put(106, "routeDetailsText");
      sKeys.put(107, "rowBackground");
      sKeys.put(108, "runCountry");
      sKeys.put(109, "runDate");
      sKeys.put(110, "runDescription");
      sKeys.put(111, "runDestinationName");
      sKeys.put(112, "runDistance");
      sKeys.put(113, "runEnded");
      sKeys.put(114, "runName");
      sKeys.put(115, "runNote");
      sKeys.put(116, "runPlanRouteActualRoutText");
      sKeys.put(117, "runStartingPointName");
      sKeys.put(118, "runTimeLeft");
      sKeys.put(119, "runUsersCnt");
      sKeys.put(120, "runsStartedCnt");
      sKeys.put(121, "runsTitle");
      sKeys.put(122, "social");
      sKeys.put(123, "startDate");
      sKeys.put(124, "startTime");
      sKeys.put(125, "startingPointName");
      sKeys.put(126, "state");
      // The sort is case-sensitive: "tData" comes before "timeLeft" because the uppercase "D" is
      // ordered before the lowercase "i".
      sKeys.put(127, "tData");
      sKeys.put(128, "timeLeft");
      sKeys.put(129, "timeTravelled");
      sKeys.put(130, "timestamp");
      sKeys.put(131, "title");
      sKeys.put(132, "totalDistance");
      sKeys.put(133, "txtAlreadyRegistered");
      sKeys.put(134, "txtByLogging");
      sKeys.put(135, "txtEmailHint");
      sKeys.put(136, "txtEndUserAgreement");
      sKeys.put(137, "txtFirstNameHint");
      sKeys.put(138, "txtForBlueButton");
      sKeys.put(139, "txtForRedButton");
      sKeys.put(140, "txtForgotPassword");
      sKeys.put(141, "txtLastNameHint");
      sKeys.put(142, "txtLogin");
      sKeys.put(143, "txtNotRegistered");
      sKeys.put(144, "txtPasswordHint");
      sKeys.put(145, "txtPublicRuns");
      sKeys.put(146, "txtRegister");
      sKeys.put(147, "txtRunLibrary");
      sKeys.put(148, "txtVerifyHint");
      sKeys.put(149, "type");
      sKeys.put(150, "uniqueFellowRidersCnt");
      sKeys.put(151, "uniqueId");
      sKeys.put(152, "userCity");
      sKeys.put(153, "userEmail");
      sKeys.put(154, "userFirstName");
      sKeys.put(155, "userFullName");
      sKeys.put(156, "userGuestCount");
      sKeys.put(157, "userId");
      sKeys.put(158, "userLastName");
      sKeys.put(159, "userNickname");
      sKeys.put(160, "userPackStatus");
      sKeys.put(161, "userPhone");
      sKeys.put(162, "userPhoneCountryCode");
      sKeys.put(163, "userPremium");
      sKeys.put(164, "userStatusInRun");
      sKeys.put(165, "usersCnt");
      sKeys.put(166, "versionName");
      sKeys.put(167, "versionText");
      sKeys.put(168, "view");
      sKeys.put(169, "waypointsArrowVisible");
      sKeys.put(170, "weeklySubscriptionAvailable");
      // 171 is the last id, so the table holds 172 entries; a lookup of 172 returns null.
      sKeys.put(171, "year");
    }
  }

  /**
   * Maps each root tag string to its R.layout id, the inverse of the tag checks in the switch
   * methods. The class is loaded, and the map built, on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 135 up to 256 buckets, with a resize threshold of
     * 192 at the default load factor. The 135 entries therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(135);

    static {
      // Every key repeats exactly the tag string tested in the matching case above. Changing only
      // one side would make getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_badge_details_0", com.velverio.wolfpack.R.layout.activity_badge_details);
      sKeys.put("layout/activity_business_event_details_0", com.velverio.wolfpack.R.layout.activity_business_event_details);
      sKeys.put("layout/activity_contact_information_0", com.velverio.wolfpack.R.layout.activity_contact_information);
      sKeys.put("layout/activity_create_post_0", com.velverio.wolfpack.R.layout.activity_create_post);
      sKeys.put("layout/activity_discoverable_settings_0", com.velverio.wolfpack.R.layout.activity_discoverable_settings);
      sKeys.put("layout/activity_eagle_rider_web_view_0", com.velverio.wolfpack.R.layout.activity_eagle_rider_web_view);
      sKeys.put("layout/activity_edit_profile_0", com.velverio.wolfpack.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_emergency_contact_0", com.velverio.wolfpack.R.layout.activity_emergency_contact);
      sKeys.put("layout/activity_emergency_info_0", com.velverio.wolfpack.R.layout.activity_emergency_info);
      sKeys.put("layout/activity_faq_container_0", com.velverio.wolfpack.R.layout.activity_faq_container);
      sKeys.put("layout/activity_feed2_0", com.velverio.wolfpack.R.layout.activity_feed2);
      sKeys.put("layout/activity_full_image_size_0", com.velverio.wolfpack.R.layout.activity_full_image_size);
      sKeys.put("layout/activity_get_started_0", com.velverio.wolfpack.R.layout.activity_get_started);
      sKeys.put("layout/activity_habitat_0", com.velverio.wolfpack.R.layout.activity_habitat);
      sKeys.put("layout/activity_invite_friend_0", com.velverio.wolfpack.R.layout.activity_invite_friend);
      sKeys.put("layout/activity_language_0", com.velverio.wolfpack.R.layout.activity_language);
      sKeys.put("layout/activity_library_filter_0", com.velverio.wolfpack.R.layout.activity_library_filter);
      sKeys.put("layout/activity_link_device_0", com.velverio.wolfpack.R.layout.activity_link_device);
      sKeys.put("layout/activity_login_0", com.velverio.wolfpack.R.layout.activity_login);
      sKeys.put("layout/activity_post_comments_0", com.velverio.wolfpack.R.layout.activity_post_comments);
      sKeys.put("layout/activity_register_0", com.velverio.wolfpack.R.layout.activity_register);
      sKeys.put("layout/activity_search_discoverable_users_0", com.velverio.wolfpack.R.layout.activity_search_discoverable_users);
      sKeys.put("layout/activity_share_route_0", com.velverio.wolfpack.R.layout.activity_share_route);
      sKeys.put("layout/activity_slider_0", com.velverio.wolfpack.R.layout.activity_slider);
      sKeys.put("layout/activity_splash_0", com.velverio.wolfpack.R.layout.activity_splash);
      sKeys.put("layout/activity_template_0", com.velverio.wolfpack.R.layout.activity_template);
      sKeys.put("layout/activity_waypoint_description_0", com.velverio.wolfpack.R.layout.activity_waypoint_description);
      sKeys.put("layout/block_create_runs_options_0", com.velverio.wolfpack.R.layout.block_create_runs_options);
      sKeys.put("layout/block_help_popup_0", com.velverio.wolfpack.R.layout.block_help_popup);
      sKeys.put("layout/block_route_options_0", com.velverio.wolfpack.R.layout.block_route_options);
      sKeys.put("layout/block_run_quick_start_0", com.velverio.wolfpack.R.layout.block_run_quick_start);
      sKeys.put("layout/block_runs_out_of_limit_0", com.velverio.wolfpack.R.layout.block_runs_out_of_limit);
      sKeys.put("layout/content_bam_0", com.velverio.wolfpack.R.layout.content_bam);
      sKeys.put("layout/content_business_waypoint_0", com.velverio.wolfpack.R.layout.content_business_waypoint);
      sKeys.put("layout/content_change_password_0", com.velverio.wolfpack.R.layout.content_change_password);
      sKeys.put("layout/content_choose_place_0", com.velverio.wolfpack.R.layout.content_choose_place);
      sKeys.put("layout/content_feedback_0", com.velverio.wolfpack.R.layout.content_feedback);
      sKeys.put("layout/content_friend_requests_0", com.velverio.wolfpack.R.layout.content_friend_requests);
      sKeys.put("layout/content_home_0", com.velverio.wolfpack.R.layout.content_home);
      sKeys.put("layout/content_home_helper_0", com.velverio.wolfpack.R.layout.content_home_helper);
      sKeys.put("layout/content_invite_to_app_0", com.velverio.wolfpack.R.layout.content_invite_to_app);
      sKeys.put("layout/content_manage_vehicle_0", com.velverio.wolfpack.R.layout.content_manage_vehicle);
      sKeys.put("layout/content_my_friends_0", com.velverio.wolfpack.R.layout.content_my_friends);
      sKeys.put("layout/content_notifications_0", com.velverio.wolfpack.R.layout.content_notifications);
      sKeys.put("layout/content_pack_management_0", com.velverio.wolfpack.R.layout.content_pack_management);
      sKeys.put("layout/content_pack_members_0", com.velverio.wolfpack.R.layout.content_pack_members);
      sKeys.put("layout/content_packs_list_0", com.velverio.wolfpack.R.layout.content_packs_list);
      sKeys.put("layout/content_payment_splash_0", com.velverio.wolfpack.R.layout.content_payment_splash);
      sKeys.put("layout/content_payment_splash_new_0", com.velverio.wolfpack.R.layout.content_payment_splash_new);
      sKeys.put("layout/content_payment_thank_you_0", com.velverio.wolfpack.R.layout.content_payment_thank_you);
      sKeys.put("layout/content_run_actions_0", com.velverio.wolfpack.R.layout.content_run_actions);
      sKeys.put("layout/content_run_chat_0", com.velverio.wolfpack.R.layout.content_run_chat);
      sKeys.put("layout/content_run_confirm_0", com.velverio.wolfpack.R.layout.content_run_confirm);
      sKeys.put("layout/content_run_library_details_0", com.velverio.wolfpack.R.layout.content_run_library_details);
      sKeys.put("layout/content_run_management_0", com.velverio.wolfpack.R.layout.content_run_management);
      sKeys.put("layout/content_run_map_0", com.velverio.wolfpack.R.layout.content_run_map);
      sKeys.put("layout/content_run_plan_route_0", com.velverio.wolfpack.R.layout.content_run_plan_route);
      sKeys.put("layout/content_run_point_0", com.velverio.wolfpack.R.layout.content_run_point);
      sKeys.put("layout/content_run_record_0", com.velverio.wolfpack.R.layout.content_run_record);
      sKeys.put("layout/content_run_record_finish_0", com.velverio.wolfpack.R.layout.content_run_record_finish);
      sKeys.put("layout/content_run_route_0", com.velverio.wolfpack.R.layout.content_run_route);
      sKeys.put("layout/content_trip_data_0", com.velverio.wolfpack.R.layout.content_trip_data);
      sKeys.put("layout/content_user_details_0", com.velverio.wolfpack.R.layout.content_user_details);
      sKeys.put("layout/content_user_settings_0", com.velverio.wolfpack.R.layout.content_user_settings);
      sKeys.put("layout/content_verify_email_0", com.velverio.wolfpack.R.layout.content_verify_email);
      sKeys.put("layout/content_web_0", com.velverio.wolfpack.R.layout.content_web);
      sKeys.put("layout/content_welcome_0", com.velverio.wolfpack.R.layout.content_welcome);
      sKeys.put("layout/content_welcome_completed_0", com.velverio.wolfpack.R.layout.content_welcome_completed);
      sKeys.put("layout/content_whats_new_0", com.velverio.wolfpack.R.layout.content_whats_new);
      // From here the keys cover the fragment layouts. Each value is a resource id, not the
      // internal number, so this map never touches the block arithmetic.
      sKeys.put("layout/fragment_businesses_0", com.velverio.wolfpack.R.layout.fragment_businesses);
      sKeys.put("layout/fragment_emergency_0", com.velverio.wolfpack.R.layout.fragment_emergency);
      sKeys.put("layout/fragment_events_0", com.velverio.wolfpack.R.layout.fragment_events);
      sKeys.put("layout/fragment_faq_0", com.velverio.wolfpack.R.layout.fragment_faq);
      sKeys.put("layout/fragment_faq_questions_0", com.velverio.wolfpack.R.layout.fragment_faq_questions);
      sKeys.put("layout/fragment_helper_video_0", com.velverio.wolfpack.R.layout.fragment_helper_video);
      sKeys.put("layout/fragment_home_0", com.velverio.wolfpack.R.layout.fragment_home);
      sKeys.put("layout/fragment_invitation_info_0", com.velverio.wolfpack.R.layout.fragment_invitation_info);
      sKeys.put("layout/fragment_motorcycle_0", com.velverio.wolfpack.R.layout.fragment_motorcycle);
      sKeys.put("layout/fragment_pack_chat_0", com.velverio.wolfpack.R.layout.fragment_pack_chat);
      sKeys.put("layout/fragment_pack_info_0", com.velverio.wolfpack.R.layout.fragment_pack_info);
      sKeys.put("layout/fragment_pack_members_new_0", com.velverio.wolfpack.R.layout.fragment_pack_members_new);
      sKeys.put("layout/fragment_pack_users_0", com.velverio.wolfpack.R.layout.fragment_pack_users);
      sKeys.put("layout/fragment_profile_0", com.velverio.wolfpack.R.layout.fragment_profile);
      sKeys.put("layout/fragment_radar_0", com.velverio.wolfpack.R.layout.fragment_radar);
      sKeys.put("layout/fragment_run_details_0", com.velverio.wolfpack.R.layout.fragment_run_details);
      sKeys.put("layout/fragment_run_library_0", com.velverio.wolfpack.R.layout.fragment_run_library);
      // run_users_list precedes runs_community here too. HashMap iteration order plays no part in
      // lookups; only the key strings matter.
      sKeys.put("layout/fragment_run_users_list_0", com.velverio.wolfpack.R.layout.fragment_run_users_list);
      sKeys.put("layout/fragment_runs_community_0", com.velverio.wolfpack.R.layout.fragment_runs_community);
      sKeys.put("layout/fragment_runs_list_0", com.velverio.wolfpack.R.layout.fragment_runs_list);
      sKeys.put("layout/fragment_slider_0", com.velverio.wolfpack.R.layout.fragment_slider);
      sKeys.put("layout/fragment_user_chat_0", com.velverio.wolfpack.R.layout.fragment_user_chat);
      sKeys.put("layout/fragment_user_details_experience_0", com.velverio.wolfpack.R.layout.fragment_user_details_experience);
      sKeys.put("layout/fragment_user_details_info_0", com.velverio.wolfpack.R.layout.fragment_user_details_info);
      sKeys.put("layout/fragment_user_details_motorcycle_0", com.velverio.wolfpack.R.layout.fragment_user_details_motorcycle);
      sKeys.put("layout/layout_home_menu_0", com.velverio.wolfpack.R.layout.layout_home_menu);
      sKeys.put("layout/layout_login_buttons_0", com.velverio.wolfpack.R.layout.layout_login_buttons);
      sKeys.put("layout/layout_menu_0", com.velverio.wolfpack.R.layout.layout_menu);
      sKeys.put("layout/map_watermark_0", com.velverio.wolfpack.R.layout.map_watermark);
      sKeys.put("layout/menu_on_run_0", com.velverio.wolfpack.R.layout.menu_on_run);
      sKeys.put("layout/my_garage_list_item_0", com.velverio.wolfpack.R.layout.my_garage_list_item);
      sKeys.put("layout/navigation_0", com.velverio.wolfpack.R.layout.navigation);
      sKeys.put("layout/row_business_in_list_0", com.velverio.wolfpack.R.layout.row_business_in_list);
      sKeys.put("layout/row_business_waypoint_in_list_0", com.velverio.wolfpack.R.layout.row_business_waypoint_in_list);
      sKeys.put("layout/row_create_pack_user_item_0", com.velverio.wolfpack.R.layout.row_create_pack_user_item);
      sKeys.put("layout/row_discoverable_user_in_list_0", com.velverio.wolfpack.R.layout.row_discoverable_user_in_list);
      sKeys.put("layout/row_event_in_list_0", com.velverio.wolfpack.R.layout.row_event_in_list);
      sKeys.put("layout/row_faq_item_0", com.velverio.wolfpack.R.layout.row_faq_item);
      sKeys.put("layout/row_faq_question_item_0", com.velverio.wolfpack.R.layout.row_faq_question_item);
      sKeys.put("layout/row_filter_search_result_0", com.velverio.wolfpack.R.layout.row_filter_search_result);
      sKeys.put("layout/row_friend_in_list_0", com.velverio.wolfpack.R.layout.row_friend_in_list);
      sKeys.put("layout/row_friend_request_0", com.velverio.wolfpack.R.layout.row_friend_request);
      sKeys.put("layout/row_habitat_item_0", com.velverio.wolfpack.R.layout.row_habitat_item);
      sKeys.put("layout/row_language_item_0", com.velverio.wolfpack.R.layout.row_language_item);
      sKeys.put("layout/row_notification_0", com.velverio.wolfpack.R.layout.row_notification);
      sKeys.put("layout/row_pack_contact_0", com.velverio.wolfpack.R.layout.row_pack_contact);
      sKeys.put("layout/row_pack_friend_0", com.velverio.wolfpack.R.layout.row_pack_friend);
      sKeys.put("layout/row_pack_in_list_0", com.velverio.wolfpack.R.layout.row_pack_in_list);
      sKeys.put("layout/row_pack_skeleton_0", com.velverio.wolfpack.R.layout.row_pack_skeleton);
      sKeys.put("layout/row_pack_user_0", com.velverio.wolfpack.R.layout.row_pack_user);
      sKeys.put("layout/row_post_comment_0", com.velverio.wolfpack.R.layout.row_post_comment);
      sKeys.put("layout/row_post_details_0", com.velverio.wolfpack.R.layout.row_post_details);
      sKeys.put("layout/row_post_list_0", com.velverio.wolfpack.R.layout.row_post_list);
      sKeys.put("layout/row_run_action_0", com.velverio.wolfpack.R.layout.row_run_action);
      sKeys.put("layout/row_run_in_list_0", com.velverio.wolfpack.R.layout.row_run_in_list);
      sKeys.put("layout/row_run_in_pack_info_0", com.velverio.wolfpack.R.layout.row_run_in_pack_info);
      sKeys.put("layout/row_run_library_in_list_0", com.velverio.wolfpack.R.layout.row_run_library_in_list);
      sKeys.put("layout/row_run_skeleton_0", com.velverio.wolfpack.R.layout.row_run_skeleton);
      sKeys.put("layout/row_run_user_0", com.velverio.wolfpack.R.layout.row_run_user);
      sKeys.put("layout/row_user_badge_item_0", com.velverio.wolfpack.R.layout.row_user_badge_item);
      sKeys.put("layout/row_user_settings_message_0", com.velverio.wolfpack.R.layout.row_user_settings_message);
      sKeys.put("layout/row_vehicle_item_0", com.velverio.wolfpack.R.layout.row_vehicle_item);
      sKeys.put("layout/spinner_placeholder_distance_format_0", com.velverio.wolfpack.R.layout.spinner_placeholder_distance_format);
      sKeys.put("layout/stats_user_fragment_0", com.velverio.wolfpack.R.layout.stats_user_fragment);
      sKeys.put("layout/toolbar_0", com.velverio.wolfpack.R.layout.toolbar);
      // This is the last of the 135 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A
      // layout added there without a key here would still be bound by getDataBinder, but
      // getLayoutId would return 0 for its tag.
      sKeys.put("layout/window_reset_password_0", com.velverio.wolfpack.R.layout.window_reset_password);
    }
  }
}
