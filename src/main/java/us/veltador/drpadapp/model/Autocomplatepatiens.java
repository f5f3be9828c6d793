package us.veltador.drpadapp.model;

/**
 * A patient offered by the appointment dialog's name field: the id and the shown name, which toString gives.
 */
public class Autocomplatepatiens {

    private String patient_id;
    private String name;

    public Autocomplatepatiens(String patient_id, String name) {
        this.patient_id = patient_id;
        this.name = name;
    }

    public String getPatient_id() {
        return patient_id;
    }

    @Override
    public String toString() {
        return name;
    }
}
