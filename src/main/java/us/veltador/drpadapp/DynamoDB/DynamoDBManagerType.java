package us.veltador.drpadapp.DynamoDB;

/**
 * The operations a DynamoDBManagerTask runs. The comment on each gives the request the task takes
 * and the DynamoDBManager call it makes.
 */
public enum DynamoDBManagerType {
    /** String email: getUserPreference (users, email-index). */
    GET_USERPREFRENCE,
    /** String Facebook id: getUserByFbId (users, facebook_id-index). */
    GET_USER_BY_FACEBOOKID,
    /** String Google id: getUserByGoogleId (users, google_id-index). */
    GET_USER_BY_GOOGLEID,
    /** String Cognito sub: getUserByCognitoId (users, cognito_id-index). */
    GET_USER_BY_COGNITOID,
    /** ClinicalMembers (owner's user id): checkMemberClinic and checkClinicUserSubscribed. */
    CHECK_MEMBER_CLINIC,
    /** UserPreference: insertUsers. */
    REGISTER_USER,
    /** String user id: checkClinicRegistred (clinics, user_id-index). */
    IS_CLINIC_REGISTRED,
    /** Clinics: registerClinic. */
    REGISTER_CLINIC,
    /** UserPreference: updateUserPreference. */
    UPDATE_LOGIN,
    /** Clinics: updateClinic. */
    UPDATE_CLINIC,
    /** String user id: getSynUserList. */
    IS_SUBCRIBED_USER,
    /** ClinicInvitationRealm: isAlreadyinvited, else addClinicInvitation. */
    INVITE_CLINICS,
    /** String email: GetInviteList (invitations, email-status-index). */
    GET_INVITELIST,
    /** String clinic id: GetMemberList (invitations, clinic_id-email-index). */
    GET_MEMBERLIST,
    /** ClinicInvitationRealm: acceptInvite and rejectInvite with status "2". */
    ACCEPT_INVITE,
    /** ClinicInvitationRealm: rejectInvite with status "4". */
    REJECT_INVITE,
    /** ClinicInvitationRealm: DeleteInvite. */
    DELETE_INVITE,
    /** ClinicInvitationRealm: rejectInvite with status "3", then DeleteClinicalMember. */
    REVOKE_ACCESS,
    /** String user id: getClinicalMembers and getClinic for each membership. */
    GET_CLINIC_LIST,
    /** UserPreference: updateUserSub "LifeTime". */
    UPDATE_USER_SUB,
    /** UserPreference: updateUserSub "Yearly". */
    UPDATE_YEARLY_SUB,
    /** getTemplateCategories (scan). */
    GET_TEMPLATE_CATEGORIES,
    /** String user id: getTemplates (templates, user_id-index). */
    GET_TEMPLATES,
    /** getUserTemplates (scan). */
    GET_USER_TEMPLATES,
    /** getInAppConfigration(AppConstant.INAPP_CONFIG_ID). */
    GET_INAPP_CONFIGURATION_DETAILS
}
