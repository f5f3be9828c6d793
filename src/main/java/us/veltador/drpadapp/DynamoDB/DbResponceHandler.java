/*
 * A mutable holder that one DynamoDBManagerTask fills and its listener reads: an outcome flag and
 * error text, plus one slot for each kind of fetched data. An operation sets only the fields it
 * needs, so every other field keeps its default of false or null. A reader therefore checks the
 * task type before trusting a field. The accessors only read and write the fields, with no checks
 * and no copying.
 */
package us.veltador.drpadapp.DynamoDB;

import java.util.List;

import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.ConfigurationRealm;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.realm.model.UserTemplates;

/**
 * Data fetched by one DynamoDBManagerTask, handed to its listener with the result. status is
 * false until the operation succeeds, and error holds the exception text when it fails.
 */
public class DbResponceHandler {

    private boolean status;
    /**
     * Null after a success, and after any failure that did not set it.
     */
    private String error;
    /**
     * Answers of the check operations; false also means the operation that sets the flag did not
     * run.
     */
    private boolean clinicInvited;
    private boolean memberClinicAccess;
    private boolean subscribedClinic;
    /**
     * Set only by the operations that return a user record; null otherwise.
     */
    private UserPreference userPreference;
    private List<Clinics> clinicses;
    /**
     * The single invitation from one operation; invitationRealmList holds the lists from the list
     * operations.
     */
    private ClinicInvitationRealm invitationRealm;
    private List<ClinicInvitationRealm> invitationRealmList;
    /**
     * Categories and templates are handed over as lists, and the reader decides how to store them.
     */
    private List<TemplateCategories> templateCategoriesList;
    private List<Templates> templatesList;
    private List<UserTemplates> user_templatesList;
    /**
     * Null unless the in-app configuration was fetched.
     */
    private ConfigurationRealm inapp_config_value;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isClinicInvited() {
        return clinicInvited;
    }

    public void setClinicInvited(boolean clinicInvited) {
        this.clinicInvited = clinicInvited;
    }

    public boolean isMemberClinicAccess() {
        return memberClinicAccess;
    }

    public void setMemberClinicAccess(boolean memberClinicAccess) {
        this.memberClinicAccess = memberClinicAccess;
    }

    public boolean isSubscribedClinic() {
        return subscribedClinic;
    }

    public void setSubscribedClinic(boolean subscribedClinic) {
        this.subscribedClinic = subscribedClinic;
    }

    public UserPreference getUserPreference() {
        return userPreference;
    }

    public void setUserPreference(UserPreference userPreference) {
        this.userPreference = userPreference;
    }

    public List<Clinics> getClinicses() {
        return clinicses;
    }

    public void setClinicses(List<Clinics> clinicses) {
        this.clinicses = clinicses;
    }

    public ClinicInvitationRealm getInvitationRealm() {
        return invitationRealm;
    }

    public void setInvitationRealm(ClinicInvitationRealm invitationRealm) {
        this.invitationRealm = invitationRealm;
    }

    public List<ClinicInvitationRealm> getInvitationRealmList() {
        return invitationRealmList;
    }

    public void setInvitationRealmList(List<ClinicInvitationRealm> invitationRealmList) {
        this.invitationRealmList = invitationRealmList;
    }

    public List<TemplateCategories> getTemplateCategoriesList() {
        return templateCategoriesList;
    }

    public void setTemplateCategoriesList(List<TemplateCategories> templateCategoriesList) {
        this.templateCategoriesList = templateCategoriesList;
    }

    public List<Templates> getTemplatesList() {
        return templatesList;
    }

    public void setTemplatesList(List<Templates> templatesList) {
        this.templatesList = templatesList;
    }

    public void setUser_templatesList(List<UserTemplates> user_templatesList) {
        this.user_templatesList = user_templatesList;
    }

    public ConfigurationRealm getInapp_config_value() {
        return inapp_config_value;
    }

    public void setInapp_config_value(ConfigurationRealm inapp_config_value) {
        this.inapp_config_value = inapp_config_value;
    }
}
