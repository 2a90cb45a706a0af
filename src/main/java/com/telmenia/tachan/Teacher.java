package com.telmenia.tachan;

/**
 * The teacher stored in the local "teacher" table and printed on the exports.
 */
public class Teacher {
    int id;
    String firstname, lastname, school, tal, dist, email, phone, gender;

    public Teacher(int id, String firstname, String lastname, String school, String tal, String dist, String email, String phone, String gender) {
        this.id = id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.school = school;
        this.tal = tal;
        this.dist = dist;
        this.email = email;
        this.phone = phone;
        this.gender = gender;
    }

    public int getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getSchool() {
        return school;
    }

    public String getTal() {
        return tal;
    }

    public String getDist() {
        return dist;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }
}
