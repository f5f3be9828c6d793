/*
 * Upgrades the stored Realm schema step by step from whatever version the database holds. Each
 * block checks oldVersion, applies one version's changes and increments it. A single call
 * therefore runs every later block in order: a database at version 2 passes through the 2, 3, 4
 * and later blocks. The value-converting steps add a temporary field, copy and convert each
 * object's value with transform, remove the old field and rename the temporary one.
 */
package us.veltador.drpadapp.realm;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.DateFunctions;

public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // All changes go through this one schema object, so fields added by an earlier block are
        // visible to later ones.
        RealmSchema schema = realm.getSchema();

        // Migrate from version 0 to version 1
        if (oldVersion == 0) {

            schema.get("UserPreference")
                .addField("linkedin_id", String.class);
            oldVersion++;
        }

        // Migrate from version 1 to version 2
        if (oldVersion == 1) {
            schema.get("UserPreference")
                    .addField("last_transection_device", String.class)
                    .addField("is_lifetime_user", Integer.class)
                    .addField("product_purchase_date", String.class)
                    .addField("lifetime_product_detail", String.class);
            oldVersion++;
        }

        // Migrate from version 2 to version 3
        if(oldVersion==2){
            // The table is created only if it is not already present, so this step does not fail
            // when ConfigurationRealm exists.
            if(!schema.contains("ConfigurationRealm")){
                RealmObjectSchema ConfigurationSchema = schema.create("ConfigurationRealm");
                ConfigurationSchema.addField("configuration_id", String.class, FieldAttribute.PRIMARY_KEY);
                ConfigurationSchema.addField("platform", String.class);
                ConfigurationSchema.addField("subscription",String.class);
            }

            schema.get("UserPreference")
                    .addField("speciality", String.class);

            schema.get("AppointmentsRealm")
                    .addField("medi_duration_days", String.class)
                    .addField("medi_duration_date", String.class)
                    .addField("medi_advice", String.class);

            // Turns the integer morning, afternoon and night columns into floats while keeping
            // each value. A stored morning of 1 is copied to morning_temp as 1.0. The int column
            // is then removed and morning_temp is renamed to morning.
            schema.get("MedicationRealm")
                    .addField("advice", String.class)
                    .addField("otherTime", String.class)
                    .addField("morning_temp", Float.class)
                    .addField("afternoon_temp", Float.class)
                    .addField("night_temp", Float.class)

                    .transform(obj -> obj.setFloat("morning_temp", obj.getInt("morning")))
                    .transform(obj -> obj.setFloat("afternoon_temp", obj.getInt("afternoon")))
                    .transform(obj -> obj.setFloat("night_temp", obj.getInt("night")))

                    .removeField("morning")
                    .removeField("afternoon")
                    .removeField("night")

                    .renameField("morning_temp", "morning")
                    .renameField("afternoon_temp", "afternoon")
                    .renameField("night_temp", "night");

            oldVersion++;
        }

        // Migrate from version 3 to version 4
        if(oldVersion==3){

            // Replaces the string created_date and modified_date with Date columns. Each stored
            // string is converted through DateFunctions.StringDateToDate into a *_new field, which
            // then takes the original name.
            schema.get("AppointmentsRealm")
                    .addField("template_reference_id", String.class)
                    .addField("user_id", String.class)
                    .addField("is_delete", Integer.class)
                    .addField("is_sync", Integer.class)

                    .addField("created_date_new", Date.class)
                    .addField("modified_date_new", Date.class)

                    .transform(obj -> obj.setDate("created_date_new", DateFunctions.StringDateToDate(obj.getString("created_date"))))
                    .transform(obj -> obj.setDate("modified_date_new", DateFunctions.StringDateToDate(obj.getString("modified_date"))))

                    .removeField("created_date")
                    .renameField("created_date_new", "created_date")
                    .removeField("modified_date")
                    .renameField("modified_date_new", "modified_date");

            // The list field links TemplateCategories to the schema named after the Templates
            // class, so that class name must match an existing schema entry.
            schema.get("TemplateCategories")
                    .addRealmListField("arrTemplate", schema.get(Templates.class.getSimpleName()));

            oldVersion++;
        }

        if(oldVersion==4){
            schema.get("ClinicalMedia")
                    .addField("status", Integer.class);
            oldVersion++;
        }

        if(oldVersion==5){
            // Adds a medication list and a single clinical note link to each appointment, then a
            // media list to each clinical note. Every target schema is looked up by its model
            // class's simple name.
            schema.get("AppointmentsRealm")
                    .addRealmListField("arrMedication", schema.get(MedicationRealm.class.getSimpleName()))
                    .addRealmObjectField("objClinicalNote", schema.get(ClinicalNoteRealm.class.getSimpleName()));

            schema.get("ClinicalNoteRealm")
                    .addRealmListField("arrClinicalMedia", schema.get(ClinicalMedia.class.getSimpleName()));

            oldVersion++;
        }

        if(oldVersion==6){
            // Adds the yearly subscription columns and drops is_lifetime_user, which the version 1
            // to 2 block added.
            schema.get("UserPreference")
                    .addField("yearly_subscription_detail", String.class)
                    .addField("yearly_subscription_date", String.class)
                    .addField("yearly_subscription_end_date", String.class)
                    .addField("is_yearlysubs_user", Integer.class)
                    .removeField("is_lifetime_user");

            oldVersion++;
        }

        if(oldVersion==7){
            schema.get("UserPreference")
                    .addField("cognito_id", String.class);
            oldVersion++;
        }

        if(oldVersion==8){
            // Creates the patient document and document media tables unconditionally, each keyed
            // by a string primary key. Unlike ConfigurationRealm above, there is no check for an
            // existing table.
            RealmObjectSchema PatientDocumentRealmSchema = schema.create("PatientDocumentRealm");
            PatientDocumentRealmSchema.addField("document_id", String.class,FieldAttribute.PRIMARY_KEY);
            PatientDocumentRealmSchema.addField("clinic_id", String.class);
            PatientDocumentRealmSchema.addField("patient_id",String.class);
            PatientDocumentRealmSchema.addField("notes",String.class);
            PatientDocumentRealmSchema.addField("note_status",Integer.class);
            PatientDocumentRealmSchema.addField("notes_date", String.class);
            PatientDocumentRealmSchema.addField("created_date", Date.class);
            PatientDocumentRealmSchema.addField("modified_date", Date.class);
            PatientDocumentRealmSchema.addField("is_delete",Integer.class);
            PatientDocumentRealmSchema.addField("Is_sync", Boolean.class);

            RealmObjectSchema DocumentMediaRealmSchema = schema.create("DocumentMediaRealm");
            DocumentMediaRealmSchema.addField("doc_media_id", String.class,FieldAttribute.PRIMARY_KEY);
            DocumentMediaRealmSchema.addField("document_id", String.class);
            DocumentMediaRealmSchema.addField("patient_id",String.class);
            DocumentMediaRealmSchema.addField("clinic_id",String.class);
            DocumentMediaRealmSchema.addField("title", String.class);
            DocumentMediaRealmSchema.addField("media_type", Integer.class);
            DocumentMediaRealmSchema.addField("sub_note",String.class);
            DocumentMediaRealmSchema.addField("file_name", String.class);
            DocumentMediaRealmSchema.addField("created_date", String.class);
            DocumentMediaRealmSchema.addField("modified_date", Date.class);
            DocumentMediaRealmSchema.addField("is_delete",Integer.class);
            DocumentMediaRealmSchema.addField("Is_sync", Boolean.class);
        }
    }
}
