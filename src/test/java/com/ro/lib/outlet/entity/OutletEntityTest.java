/*
 * Unit-tests OutletEntity's derived values on plain objects built with setters, with no database
 * or Spring context. Each test fixes one rule: status text and offline flags, joined name lists,
 * area lookup and active count, the order of merged visit attributes, the support email fallback,
 * the manage-place path, and the outlet helpers on hosts and areas that have no outlet. The area
 * helper at the end sets ids by hand, since nothing here generates them.
 */
package com.ro.lib.outlet.entity;

import com.ro.lib.common.entity.client.ClientEntity;
import com.ro.lib.common.entity.client.ClientVisitAttributeEntity;
import com.ro.lib.common.entity.contact.ContactEntity;
import com.ro.lib.common.entity.contact.EmailEntity;
import com.ro.lib.common.entity.venue.NeighborhoodEntity;
import com.ro.lib.outlet.entity.OutletEntity.OutletStatus;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class OutletEntityTest {

    @Test
    void statusDisplayLowercasesEachStatusAndIsEmptyForNone() {
        OutletEntity outlet = new OutletEntity();
        // With no status set, the expected text is an empty string rather than null.
        assertEquals("", outlet.statusDisplay());
        outlet.setStatus(OutletStatus.ONLINE);
        assertEquals("online", outlet.statusDisplay());
        outlet.setStatus(OutletStatus.OFFLINE);
        assertEquals("offline", outlet.statusDisplay());
        outlet.setStatus(OutletStatus.PARTIALLY_OFFLINE);
        // The enum name is lowercased with its underscore kept.
        assertEquals("partially_offline", outlet.statusDisplay());
    }

    @Test
    void offlineChecksMatchOnlyTheirOwnStatus() {
        OutletEntity outlet = new OutletEntity();
        // Arrays.asList rather than List.of, because the list holds null and List.of rejects null
        // elements.
        for (OutletStatus status : Arrays.asList(OutletStatus.ONLINE, OutletStatus.OFFLINE, OutletStatus.PARTIALLY_OFFLINE, null)) {
            // Each check must be true only for its own value: PARTIALLY_OFFLINE is not offline,
            // and null is neither.
            outlet.setOffline(status);
            assertEquals(status == OutletStatus.OFFLINE, outlet.isOffline(), "isOffline for " + status);
            assertEquals(status == OutletStatus.PARTIALLY_OFFLINE, outlet.isPartiallyOffline(), "isPartiallyOffline for " + status);
        }
    }

    @Test
    void displaysJoinNamesAndGiveEmptyForNoneOrNull() {
        OutletEntity outlet = new OutletEntity();
        // Lists never set (null) and empty lists must both give an empty string.
        assertEquals("", outlet.areasDisplay());
        assertEquals("", outlet.hostsDisplay());
        outlet.setAreas(List.of());
        outlet.setHosts(List.of());
        assertEquals("", outlet.areasDisplay());
        assertEquals("", outlet.hostsDisplay());
        outlet.setAreas(List.of(area(1, "Bar", true), area(2, "Terrace", true)));
        HostEntity ann = new HostEntity();
        ann.setHostName("Ann");
        HostEntity bob = new HostEntity();
        bob.setHostName("Bob");
        outlet.setHosts(List.of(ann, bob));
        // Names are joined with a comma and a space, in list order.
        assertEquals("Bar, Terrace", outlet.areasDisplay());
        assertEquals("Ann, Bob", outlet.hostsDisplay());
    }

    @Test
    void areaLookupAndActiveCount() {
        OutletEntity outlet = new OutletEntity();
        AreaEntity inactive = area(2, "Terrace", false);
        outlet.setAreas(List.of(area(1, "Bar", true), inactive, area(3, "Garden", true)));
        // assertSame: the lookup returns the instance held in the list, matched by id, and an
        // unknown id gives null.
        assertSame(inactive, outlet.getAreaById(2));
        assertNull(outlet.getAreaById(4));
        // Only areas whose active flag is true count, 2 of the 3 here.
        assertEquals(2, outlet.getActiveAreaCount());
    }

    @Test
    void allVisitAttributesPutTheOutletsFirst() {
        OutletVisitAttributeEntity own = new OutletVisitAttributeEntity();
        ClientVisitAttributeEntity first = new ClientVisitAttributeEntity();
        ClientVisitAttributeEntity second = new ClientVisitAttributeEntity();
        ClientEntity client = new ClientEntity();
        client.setVisitAttributes(List.of(first, second));
        OutletEntity outlet = new OutletEntity();
        outlet.setClient(client);
        outlet.setVisitAttributes(List.of(own));
        // The outlet's own attributes come first, then the client's in their list order.
        assertEquals(List.of(own, first, second), outlet.getAllVisitAttributes());
    }

    @Test
    void supportContactEmailIsEmptyWithoutContactOrDefaultEmail() {
        OutletEntity outlet = new OutletEntity();
        // Neither a missing contact nor a contact without a default email may throw; both give an
        // empty string.
        assertEquals("", outlet.getSupportContactEmail());
        ContactEntity contact = new ContactEntity();
        outlet.setSupportContact(contact);
        assertEquals("", outlet.getSupportContactEmail());
        EmailEntity email = new EmailEntity();
        email.setEmailAddress("help@joes.example");
        contact.setDefaultEmail(email);
        assertEquals("help@joes.example", outlet.getSupportContactEmail());
    }

    @Test
    void managePlaceDashesTheShortNameAndLowercasesTheNeighborhood() {
        NeighborhoodEntity neighborhood = new NeighborhoodEntity();
        neighborhood.setShortName("Soho");
        OutletEntity outlet = new OutletEntity();
        outlet.setShortName("Joe's");
        outlet.setNeighborhood(neighborhood);
        // Traced: the apostrophe in Joe's becomes a dash, giving Joe-s with case kept; then a dash
        // and the neighborhood lowercased, Soho to soho, follow the /manage_place/ prefix.
        assertEquals("/manage_place/Joe-s-soho", outlet.getManagePlace());
    }

    @Test
    void outletHelpersWithoutOutlet() {
        HostEntity host = new HostEntity();
        // An unset outlet gives id 0 and an empty name instead of a NullPointerException.
        assertEquals(0L, host.outletId());
        assertEquals("", host.outletDisplay());
        AreaEntity area = new AreaEntity();
        assertEquals(0L, area.outletId());
        assertEquals("", area.outletDisplay());
    }

    /**
     * The id is set by hand because getAreaById matches on it and no database assigns one here.
     */
    private static AreaEntity area(long id, String name, boolean active) {
        AreaEntity area = new AreaEntity();
        area.setId(id);
        area.setName(name);
        area.setActive(active);
        return area;
    }
}
