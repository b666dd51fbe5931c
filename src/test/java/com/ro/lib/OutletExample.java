/*
 * Starts a Spring Boot context with the banner off and root logging at error, saves a full outlet
 * graph in one transaction and prints its derived views in a second. The first transaction
 * persists the neighborhood, client, client attribute, email and contact before the outlet that
 * references them, saves the outlet through OutletRepository, then persists one area for each
 * argument from the fourth on. Only the returned id crosses to the second transaction, where
 * OutletService reloads the outlet so its lazy links are read inside an open persistence context.
 */
package com.ro.lib;

import com.ro.lib.common.entity.client.ClientEntity;
import com.ro.lib.common.entity.client.ClientVisitAttributeEntity;
import com.ro.lib.common.entity.contact.ContactEntity;
import com.ro.lib.common.entity.contact.EmailEntity;
import com.ro.lib.common.entity.venue.NeighborhoodEntity;
import com.ro.lib.outlet.entity.AreaEntity;
import com.ro.lib.outlet.entity.OutletEntity;
import com.ro.lib.outlet.entity.OutletVisitAttributeEntity;
import com.ro.lib.outlet.repo.OutletRepository;
import com.ro.lib.outlet.service.OutletService;

import java.util.List;

import javax.persistence.EntityManager;

import org.springframework.boot.Banner;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Plays the application that uses the library, and is the context of the Spring Boot tests.
 * Arguments: outlet name, neighbourhood short name, support email address, then one or more area
 * names. It stores an outlet with them, loads it back and prints what the outlet shows.
 */
@SpringBootApplication
public class OutletExample {
    public static void main(String[] args) {
        // Try-with-resources closes the context when main ends or throws.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(OutletExample.class)
                .bannerMode(Banner.Mode.OFF).properties("logging.level.root=error").run()) {
            TransactionTemplate transaction = context.getBean(TransactionTemplate.class);
            EntityManager entityManager = context.getBean(EntityManager.class);
            // Fewer than three arguments throw ArrayIndexOutOfBoundsException inside the callback,
            // which rolls the transaction back.
            long outletId = transaction.execute(status -> {
                NeighborhoodEntity neighborhood = new NeighborhoodEntity();
                neighborhood.setShortName(args[1]);
                // Referenced entities are persisted first, since the outlet's links declare no
                // cascade in VenueEntity.
                entityManager.persist(neighborhood);
                ClientEntity client = new ClientEntity();
                entityManager.persist(client);
                // Only the attribute's side is set; the client's list stays unset in this context
                // and is read from rows after the reload.
                ClientVisitAttributeEntity clientAttribute = new ClientVisitAttributeEntity();
                clientAttribute.setClient(client);
                entityManager.persist(clientAttribute);
                EmailEntity email = new EmailEntity();
                email.setEmailAddress(args[2]);
                entityManager.persist(email);
                ContactEntity contact = new ContactEntity();
                contact.setDefaultEmail(email);
                entityManager.persist(contact);

                OutletEntity outlet = new OutletEntity();
                outlet.setName(args[0]);
                // The outlet name doubles as its short name, which feeds the manage-place path.
                outlet.setShortName(args[0]);
                outlet.setStatus(OutletEntity.OutletStatus.ONLINE);
                outlet.setNeighborhood(neighborhood);
                outlet.setClient(client);
                outlet.setSupportContact(contact);
                OutletVisitAttributeEntity outletAttribute = new OutletVisitAttributeEntity();
                outletAttribute.setOutlet(outlet);
                // Both sides are set: the attribute's outlet field fills venue_id, while the list
                // is what getAllVisitAttributes walks.
                outlet.setVisitAttributes(List.of(outletAttribute));
                context.getBean(OutletRepository.class).save(outlet);
                // With exactly three arguments no areas are stored, so areasDisplay prints an
                // empty line.
                for (int i = 3; i < args.length; i++) {
                    AreaEntity area = new AreaEntity();
                    area.setName(args[i]);
                    area.setActive(true);
                    area.setOutlet(outlet);
                    entityManager.persist(area);
                }
                return outlet.getId();
            });

            OutletService outletService = context.getBean(OutletService.class);
            // A separate transaction gets a fresh persistence context, so the outlet comes from
            // the database, not from the objects built above.
            transaction.executeWithoutResult(status -> {
                OutletEntity outlet = outletService.getOutletById(outletId);
                System.out.println(outlet.getEntityTitle());
                System.out.println(outlet.statusDisplay());
                System.out.println(outlet.areasDisplay());
                System.out.println(outlet.getManagePlace());
                System.out.println(outlet.getSupportContactEmail());
                System.out.println(outlet.getActiveAreaCount());
                System.out.println(outlet.getAllVisitAttributes().size());
                System.out.println(outlet.getCreateTimestamp());
                // No outlet has id -1; OutletPersistenceTest expects null here, so this prints
                // null.
                System.out.println(outletService.getOutletById(-1));
            });
        }
    }
}
