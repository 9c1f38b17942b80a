// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory. Xiaomi sign-in is unavailable here, so nothing stores a People and isLogin stays false unless a
// caller saves one.
package com.miot.api;

import com.miot.common.exception.MiotException;
import com.miot.common.people.People;

public class PeopleManager {
    private People people;

    public void savePeople(People people) throws MiotException {
        this.people = people;
    }

    public void deletePeople() throws MiotException {
        this.people = null;
    }

    public boolean isLogin() {
        return people != null;
    }

    public People getPeople() {
        return people;
    }
}
