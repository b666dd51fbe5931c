/*
 * Integration tests of the outlet mapping against a real database through the Spring context of
 * OutletExample, each rolled back by @Transactional. Entities are saved through the repositories
 * or the EntityManager, then flushAndClear writes the pending SQL and empties the persistence
 * context, so the next find or query reads rows rather than cached objects. saveOutlet, saveArea
 * and host build the fixtures, while violations runs bean validation alone and reduces its result
 * to property names.
 */
package com.ro.lib.outlet.service;

import com.ro.lib.outlet.entity.AreaEntity;
import com.ro.lib.outlet.entity.AreaSectionEntity;
import com.ro.lib.outlet.entity.HostEntity;
import com.ro.lib.outlet.entity.HostRoleEntity;
import com.ro.lib.outlet.entity.LayoutEntity;
import com.ro.lib.outlet.entity.OutletContractTypeEntity;
import com.ro.lib.outlet.entity.OutletEntity;
import com.ro.lib.outlet.entity.ResourceEntity;
import com.ro.lib.outlet.entity.TemplateEntity;
import com.ro.lib.outlet.repo.OutletContractTypeRepository;
import com.ro.lib.outlet.repo.OutletRepository;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.validation.Validator;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs against the PostgreSQL of the settings; each test rolls back.
 */
@SpringBootTest
@Transactional
class OutletPersistenceTest {
    @Autowired
    private OutletService outletService;

    @Autowired
    private OutletRepository outletRepository;

    @Autowired
    private OutletContractTypeRepository contractTypeRepository;

    @Autowired
    private EntityManager entityManager;

    /**
     * Lets the tests check constraints without persisting.
     */
    @Autowired
    private Validator validator;

    @Test
    void getOutletByIdReadsVenueColumnsAndAreas() {
        OutletEntity outlet = saveOutlet();
        saveArea(outlet, "Bar");
        // Flush and clear so the native query sees the rows and the service load starts from an
        // empty context.
        flushAndClear();

        // Native SQL against commondb.venue shows short_name is written to the secondary table
        // declared through VenueEntity.
        Object shortName = entityManager.createNativeQuery("select short_name from commondb.venue where venue_id = ?1")
                .setParameter(1, outlet.getId()).getSingleResult();
        assertEquals("joes", shortName);
        OutletEntity found = outletService.getOutletById(outlet.getId());
        // After this clear the outlet is detached, so areasDisplay can pass only if getOutletById
        // already loaded the lazy areas.
        entityManager.clear();
        assertEquals("Joes", found.getName());
        assertEquals("joes", found.getShortName());
        assertEquals("Bar", found.areasDisplay());
        // An id with no row gives null, not an exception.
        assertNull(outletService.getOutletById(-1));
    }

    @Test
    void onlyUpdateTimestampMovesOnChange() throws InterruptedException {
        OutletEntity outlet = saveOutlet();
        flushAndClear();
        // This find reads the row, since clear left nothing cached.
        OutletEntity stored = entityManager.find(OutletEntity.class, outlet.getId());
        LocalDateTime created = stored.getCreateTimestamp();
        assertNotNull(created);
        // On insert, both timestamps hold the same value.
        assertEquals(created, stored.getUpdateTimestamp());

        // The pause keeps the update time from matching the creation time at the clock's
        // resolution, which would fail isAfter.
        Thread.sleep(5);
        // The entity is still managed, so the flush writes this change, and only the update
        // timestamp may move.
        stored.setDisclaimer("changed");
        flushAndClear();
        stored = entityManager.find(OutletEntity.class, outlet.getId());
        assertEquals(created, stored.getCreateTimestamp());
        assertTrue(stored.getUpdateTimestamp().isAfter(created));
    }

    @Test
    void contractTypeIsSavedFoundAndDeleted() {
        OutletEntity outlet = saveOutlet();
        OutletContractTypeEntity contractType = new OutletContractTypeEntity();
        contractType.setOutlet(outlet);
        contractType.setPos(true);
        contractType.setSms(true);
        contractType.setTrialPeriod(new LocalDate(2027, 1, 31));
        // The contract type key is an Integer, unlike the outlet's long id.
        Integer id = contractTypeRepository.save(contractType).getId();
        flushAndClear();

        OutletContractTypeEntity found = contractTypeRepository.findById(id).orElseThrow();
        assertTrue(found.isPos());
        assertTrue(found.isSms());
        // The ipad flag was never set, so it must read back false.
        assertFalse(found.isIpad());
        assertEquals(new LocalDate(2027, 1, 31), found.getTrialPeriod());
        // Compared by id because the reloaded outlet is a different instance.
        assertEquals(outlet.getId(), found.getOutlet().getId());
        contractTypeRepository.delete(found);
        flushAndClear();
        // After delete and flush, the lookup finds nothing.
        assertTrue(contractTypeRepository.findById(id).isEmpty());
    }

    @Test
    void hostReadsBackWithOutletRolesAndSectionAndIsValidated() {
        OutletEntity outlet = saveOutlet();
        AreaSectionEntity section = new AreaSectionEntity();
        section.setArea(saveArea(outlet, "Bar"));
        entityManager.persist(section);
        HostRoleEntity role = new HostRoleEntity();
        entityManager.persist(role);
        // An empty access code passes the bean validation that runs on persist.
        HostEntity host = host("Ann", "A", "");
        host.setOutlet(outlet);
        host.setAreaSection(section);
        host.setRoles(List.of(role));
        entityManager.persist(host);
        flushAndClear();

        HostEntity found = entityManager.find(HostEntity.class, host.getId());
        // outletDisplay gives the outlet's name, read through the lazy link inside the test
        // transaction.
        assertEquals("Joes", found.outletDisplay());
        assertEquals(outlet.getId(), found.outletId());
        assertEquals(section.getId(), found.getAreaSection().getId());
        // Roles are compared as a list of ids, since the reloaded instances differ.
        assertEquals(List.of(role.getId()), found.getRoles().stream().map(HostRoleEntity::getId).collect(Collectors.toList()));

        // Each host breaks one rule: a blank name fails, an 11-letter initial fails while a null
        // initial passes, and a null access code fails while an empty one passes.
        assertEquals(Set.of("hostName"), violations(host("", null, "")));
        assertEquals(Set.of("hostInitial"), violations(host("Ann", "ABCDEFGHIJK", "")));
        assertEquals(Set.of("accessCode"), violations(host("Ann", null, null)));
    }

    @Test
    void areaReadsBackWithItsParts() {
        OutletEntity outlet = saveOutlet();
        AreaEntity area = saveArea(outlet, "Bar");
        // A nonzero id shows persist assigned one, and the second area must get a different id.
        assertNotEquals(0, area.getId());
        assertNotEquals(area.getId(), saveArea(outlet, "Terrace").getId());
        for (String name : List.of("T1", "T2")) {
            ResourceEntity resource = new ResourceEntity();
            resource.setName(name);
            resource.setArea(area);
            entityManager.persist(resource);
        }
        AreaSectionEntity section = new AreaSectionEntity();
        section.setArea(area);
        entityManager.persist(section);
        TemplateEntity template = new TemplateEntity();
        template.setArea(area);
        entityManager.persist(template);
        LayoutEntity layout = new LayoutEntity();
        layout.setArea(area);
        entityManager.persist(layout);
        flushAndClear();

        AreaEntity found = entityManager.find(AreaEntity.class, area.getId());
        // The rows come back in no fixed order.
        assertEquals(List.of("T1", "T2"), Arrays.stream(found.resourcesDisplay().split(", ")).sorted().collect(Collectors.toList()));
        // get(0) is safe because exactly one section, template and layout were saved for this
        // area.
        assertEquals(section.getId(), found.getSections().get(0).getId());
        assertEquals(template.getId(), found.getTemplates().get(0).getId());
        assertEquals(layout.getId(), found.getLayouts().get(0).getId());
    }

    /**
     * Only name and short name are set; the save succeeding shows the other venue columns may stay
     * null.
     */
    private OutletEntity saveOutlet() {
        OutletEntity outlet = new OutletEntity();
        outlet.setName("Joes");
        outlet.setShortName("joes");
        return outletRepository.save(outlet);
    }

    /**
     * Persisted without a flush; callers flush when they need rows.
     */
    private AreaEntity saveArea(OutletEntity outlet, String name) {
        AreaEntity area = new AreaEntity();
        area.setName(name);
        area.setOutlet(outlet);
        entityManager.persist(area);
        return area;
    }

    /**
     * Builds an unsaved host, used both for persisting and for validation-only checks.
     */
    private static HostEntity host(String hostName, String hostInitial, String accessCode) {
        HostEntity host = new HostEntity();
        host.setHostName(hostName);
        host.setHostInitial(hostInitial);
        host.setAccessCode(accessCode);
        return host;
    }

    private Set<String> violations(HostEntity host) {
        // Validates without persisting and keeps each violation's property path, for example
        // hostName.
        return validator.validate(host).stream().map(violation -> violation.getPropertyPath().toString()).collect(Collectors.toSet());
    }

    /**
     * Flush sends pending inserts and updates inside the still open transaction, clear then
     * detaches every entity so later finds hit the database, and the rollback still undoes it all.
     */
    private void flushAndClear() {
        entityManager.flush();
        entityManager.clear();
    }
}
