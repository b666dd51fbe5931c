/*
 * Maps a row of outletdb.outlet_type that holds per-outlet contract flags, where each has_* column
 * is read as a boolean feature switch, plus a trial period date. Unlike the other entities here,
 * it uses hand-written accessors, a provider-chosen Integer id and no second-level cache
 * annotation. Each field has one setter and one getter that just copy the value.
 */
package com.ro.lib.outlet.entity;

import com.ro.lib.data.BaseEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.joda.time.LocalDate;

@Entity
@Table(name = "outlet_type", schema = "outletdb")
public class OutletContractTypeEntity extends BaseEntity implements Serializable {
    /**
     * Kept fixed so that serialized instances stay compatible when this class is recompiled.
     */
    private static final long serialVersionUID = -4317234686187673551L;

    /**
     * AUTO leaves the id strategy to the persistence provider, and the Integer is null on a new
     * instance until persist assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "outlet_type_id")
    private Integer id;

    /**
     * The outlet_id column joins to the outlet's venue_id column, which is named explicitly as the
     * referenced column. Many-to-one fetching is eager by JPA default, so the outlet loads
     * together with this row.
     */
    @ManyToOne
    @JoinColumn(name = "outlet_id", referencedColumnName = "venue_id")
    private OutletEntity outlet;

    @Column(name = "reservations_only")
    private boolean reservationsOnly;

    @Column(name = "non_gauranteed")
    private boolean nonGauranteed;

    /**
     * Field names drop the has_ prefix of their columns, so has_terminal maps to terminal and
     * has_feedback maps to feedbackIntegration.
     */
    @Column(name = "has_terminal")
    private boolean terminal;

    @Column(name = "has_ipad")
    private boolean ipad;

    @Column(name = "has_light")
    private boolean light;

    @Column(name = "has_pos")
    private boolean pos;

    @Column(name = "has_feedback")
    private boolean feedbackIntegration;

    @Column(name = "has_pbx")
    private boolean pbx;

    @Column(name = "has_sms")
    private boolean sms;

    @Column(name = "has_email")
    private boolean email;

    /**
     * The trail_period column maps to trialPeriod, held as a Joda LocalDate with a date only and
     * no time or zone.
     */
    @Column(name = "trail_period")
    private LocalDate trialPeriod;

    /**
     * The setters and getters below only assign and return fields, with no checks, and they accept
     * null for id, outlet and trialPeriod.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setOutlet(OutletEntity outlet) {
        this.outlet = outlet;
    }

    public void setReservationsOnly(boolean reservationsOnly) {
        this.reservationsOnly = reservationsOnly;
    }

    public void setNonGauranteed(boolean nonGauranteed) {
        this.nonGauranteed = nonGauranteed;
    }

    public void setTerminal(boolean terminal) {
        this.terminal = terminal;
    }

    public void setIpad(boolean ipad) {
        this.ipad = ipad;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public void setPos(boolean pos) {
        this.pos = pos;
    }

    public void setFeedbackIntegration(boolean feedbackIntegration) {
        this.feedbackIntegration = feedbackIntegration;
    }

    public void setPbx(boolean pbx) {
        this.pbx = pbx;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public void setTrialPeriod(LocalDate trialPeriod) {
        this.trialPeriod = trialPeriod;
    }

    public Integer getId() {
        return id;
    }

    public OutletEntity getOutlet() {
        return outlet;
    }

    public boolean isReservationsOnly() {
        return reservationsOnly;
    }

    public boolean isNonGauranteed() {
        return nonGauranteed;
    }

    public boolean isTerminal() {
        return terminal;
    }

    public boolean isIpad() {
        return ipad;
    }

    public boolean isLight() {
        return light;
    }

    public boolean isPos() {
        return pos;
    }

    public boolean isFeedbackIntegration() {
        return feedbackIntegration;
    }

    public boolean isPbx() {
        return pbx;
    }

    public boolean isSms() {
        return sms;
    }

    public boolean isEmail() {
        return email;
    }

    public LocalDate getTrialPeriod() {
        return trialPeriod;
    }
}
