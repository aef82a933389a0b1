/*
 * Like PaymentServiceExtra, an empty PaymentService subtype declaring nothing new.
 */
package app.payment.impl

import app.payment.PaymentService

interface PaymentServiceLite : PaymentService
