/*
 * Defines a flat table of integer constants, one per named property, numbered without gaps from 0
 * up to 171 so that 172 names map to 172 distinct small ids. Nothing here computes anything: other
 * code refers to a property by one of these ids instead of by its string name. Because every field
 * is a static final int initialised with a literal, each value is a compile-time constant that
 * Java copies into any class that reads it. That means renumbering an entry leaves callers built
 * against the old number holding that old number until they are recompiled too.
 */
package com.velverio.pscinfra;

/**
 * Holds only static constants and declares no constructor, so it is never needed as an instance;
 * code reads the fields directly, for example BR.name, which evaluates to 77.
 */
public class BR {
    /**
     * Takes the value 0, below every named property, and its leading underscore sorts before any
     * lowercase letter, which is why it heads the list; keep 0 free of any other name so the two
     * can never be confused.
     */
    public static final int _all = 0;
    public static final int acceptText = 1;
    public static final int address = 2;
    public static final int addressClickEvent = 3;
    public static final int alternateEmail = 4;
    public static final int archiveText = 5;
    public static final int archived = 6;
    public static final int arrivalTime = 7;
    public static final int avoidFerriesChecked = 8;
    public static final int avoidHighwaysChecked = 9;
    public static final int avoidTollsChecked = 10;
    public static final int bottomMenuVisible = 11;
    public static final int business = 12;
    public static final int businessAddress = 13;
    public static final int businessName = 14;
    public static final int businessType = 15;
    public static final int categoryName = 16;
    public static final int chatButtonVisible = 17;
    public static final int contactEmail = 18;
    public static final int contactName = 19;
    public static final int copyRunVisible = 20;
    public static final int currentPackMembersCnt = 21;
    public static final int currentUserFullName = 22;
    public static final int currentYear = 23;
    /**
     * data (24) and tData (127) are separate entries with separate ids, even though one name ends
     * with the other, so code that switches on an id must not treat them as the same property.
     */
    public static final int data = 24;
    public static final int date = 25;
    public static final int desc = 26;
    public static final int description = 27;
    public static final int distance = 28;
    public static final int distanceLeft = 29;
    public static final int distanceVisible = 30;
    public static final int duration = 31;
    public static final int durationToHours = 32;
    public static final int ecEmail = 33;
    public static final int ecEmailEmpty = 34;
    public static final int ecInfo = 35;
    public static final int ecName = 36;
    public static final int ecPhone = 37;
    public static final int ecPhoneCode = 38;
    public static final int ecPhoneCountryCode = 39;
    public static final int ecPhoneEmpty = 40;
    public static final int editButtonVisible = 41;
    public static final int email = 42;
    public static final int emailVerified = 43;
    public static final int emergency = 44;
    public static final int endDate = 45;
    public static final int endingPointName = 46;
    public static final int eventDate = 47;
    public static final int favouriteVisible = 48;
    public static final int friend = 49;
    public static final int friendCount = 50;
    public static final int friends = 51;
    public static final int fullName = 52;
    public static final int hasUserGuests = 53;
    public static final int hasUserStatus = 54;
    public static final int ignoreText = 55;
    public static final int invitation = 56;
    public static final int invitationMessage = 57;
    public static final int invitationTitle = 58;
    public static final int inviteButtonEnabled = 59;
    /**
     * The numbering follows the names' character order rather than any grouping by meaning, so
     * isCreateMode (60) sits between inviteButtonEnabled (59) and isSelected (61); inserting a new
     * name in its sorted place shifts every later id up by one.
     */
    public static final int isCreateMode = 60;
    public static final int isSelected = 61;
    public static final int languageName = 62;
    public static final int languageOriginName = 63;
    public static final int lettersCnt = 64;
    public static final int lettersCntForDescription = 65;
    public static final int logged = 66;
    public static final int login = 67;
    public static final int longestRun = 68;
    public static final int model = 69;
    public static final int motorcycleMake = 70;
    public static final int motorcycleModel = 71;
    public static final int motorcycleName = 72;
    public static final int motorcycleType = 73;
    public static final int motorcycleYear = 74;
    public static final int muteIconId = 75;
    public static final int muted = 76;
    public static final int name = 77;
    public static final int nameEmpty = 78;
    public static final int newRequest = 79;
    public static final int nickname = 80;
    public static final int notPremium = 81;
    public static final int old = 82;
    public static final int onBlueButtonClicked = 83;
    public static final int onRedButtonClicked = 84;
    public static final int packDescription = 85;
    public static final int packName = 86;
    public static final int packNameEntered = 87;
    public static final int packsCnt = 88;
    public static final int paymentDueDate = 89;
    public static final int paymentStatus = 90;
    public static final int phone = 91;
    public static final int phoneCode = 92;
    public static final int planRunHereClick = 93;
    public static final int pointName = 94;
    public static final int premium = 95;
    public static final int privateEmergency = 96;
    public static final int privateProfile = 97;
    public static final int profile = 98;
    public static final int publicId = 99;
    public static final int publicIdLabel = 100;
    public static final int question = 101;
    public static final int recycler = 102;
    public static final int requestAccepted = 103;
    public static final int requestDate = 104;
    public static final int restoreText = 105;
    public static final int routeDetailsText = 106;
    public static final int rowBackground = 107;
    public static final int runCountry = 108;
    public static final int runDate = 109;
    public static final int runDescription = 110;
    public static final int runDestinationName = 111;
    public static final int runDistance = 112;
    public static final int runEnded = 113;
    public static final int runName = 114;
    public static final int runNote = 115;
    public static final int runPlanRouteActualRoutText = 116;
    public static final int runStartingPointName = 117;
    public static final int runTimeLeft = 118;
    public static final int runUsersCnt = 119;
    /**
     * The ordering compares uppercase letters before lowercase ones, so runUsersCnt (119) comes
     * before runsStartedCnt (120) because 'U' precedes 's'; a case-insensitive sort would put
     * these two the other way round.
     */
    public static final int runsStartedCnt = 120;
    public static final int runsTitle = 121;
    public static final int social = 122;
    public static final int startDate = 123;
    public static final int startTime = 124;
    public static final int startingPointName = 125;
    public static final int state = 126;
    /**
     * Because the ids are unique, they can serve as case labels in a single switch statement; two
     * fields given the same value would make such a switch fail to compile with a duplicate label.
     */
    public static final int tData = 127;
    public static final int timeLeft = 128;
    public static final int timeTravelled = 129;
    public static final int timestamp = 130;
    public static final int title = 131;
    public static final int totalDistance = 132;
    public static final int txtAlreadyRegistered = 133;
    public static final int txtByLogging = 134;
    public static final int txtEmailHint = 135;
    public static final int txtEndUserAgreement = 136;
    public static final int txtFirstNameHint = 137;
    public static final int txtForBlueButton = 138;
    public static final int txtForRedButton = 139;
    public static final int txtForgotPassword = 140;
    public static final int txtLastNameHint = 141;
    public static final int txtLogin = 142;
    public static final int txtNotRegistered = 143;
    public static final int txtPasswordHint = 144;
    public static final int txtPublicRuns = 145;
    public static final int txtRegister = 146;
    public static final int txtRunLibrary = 147;
    public static final int txtVerifyHint = 148;
    public static final int type = 149;
    public static final int uniqueFellowRidersCnt = 150;
    public static final int uniqueId = 151;
    public static final int userCity = 152;
    public static final int userEmail = 153;
    public static final int userFirstName = 154;
    public static final int userFullName = 155;
    public static final int userGuestCount = 156;
    public static final int userId = 157;
    public static final int userLastName = 158;
    public static final int userNickname = 159;
    public static final int userPackStatus = 160;
    public static final int userPhone = 161;
    public static final int userPhoneCountryCode = 162;
    public static final int userPremium = 163;
    /**
     * The same case-sensitive rule places userStatusInRun (164) ahead of usersCnt (165), since 'S'
     * sorts before 's', even though the two names look almost alike.
     */
    public static final int userStatusInRun = 164;
    public static final int usersCnt = 165;
    public static final int versionName = 166;
    public static final int versionText = 167;
    public static final int view = 168;
    public static final int waypointsArrowVisible = 169;
    public static final int weeklySubscriptionAvailable = 170;
    /**
     * year is the last entry and holds the highest id, 171, which is one less than the count of
     * constants because numbering starts at 0 with _all; a new name that sorts after year would
     * take 172 without renumbering anything else.
     */
    public static final int year = 171;
}
