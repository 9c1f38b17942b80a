/*
 * Adapts a plain Kotlin function object to RxJava's Consumer, Function, Predicate and Function4
 * interfaces, with the type number deciding which cast is applied before the call. Nothing is
 * stored besides the wrapped function and the type, so one instance can serve any of the four
 * roles. Types not listed fall to each method's else branch.
 */
package app.bindings

import app.account.ui.ResultHandler
import com.fernandocejas.arrow.optional.Optional
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate

class FunctionAdapter2(val function: kotlin.Function<*>, val type: Int) : Consumer<Any>, Function<Any, Any>, Predicate<Any>, Function4<Any, Any, Any, Any, Boolean> {
///////////////////////////////////////////////////////////////////
// Consumer 1 parameters function
///////////////////////////////////////////////////////////////////

override fun accept(t: Any) { 
            val _function = function
            when (type) {
                
                // These types and the else branch make the same call; the result is dropped
                // because Consumer returns nothing.
                0, 2, 3, 4, 5, 7 -> {
                    (_function as Function1<Any, Any?>).invoke(t)
                }
                // Types 9, 19 and 21 need a ResultHandler as the wrapped function; anything else
                // fails the cast at call time.
                9, 19, 21 -> {
                    (_function as ResultHandler).invoke(t)
                }
                else -> {
                    (_function as Function1<Any, Any?>).invoke(t)
                }
            }
        }
        
///////////////////////////////////////////////////////////////////
// Function 1 parameters function
///////////////////////////////////////////////////////////////////

override fun apply(t: Any): Any { 
            val _function = function
            
            return when (type) {
                
                // The listed types require the function to return an Optional; every other type
                // must return an Int, or the cast throws ClassCastException.
                1, 6 -> {
                    (_function as Function1<Any, Any?>).invoke(t) as Optional<*>
                }
                12, 14, 22 -> {
                    (_function as Function1<Any, Any?>).invoke(t) as Optional<*>
                }
                25 -> {
                    (_function as Function1<Any, Any?>).invoke(t) as Optional<*>
                }
                else -> {
                    (_function as Function1<Any, Any?>).invoke(t) as Int
                }
            
            }
        }
        
///////////////////////////////////////////////////////////////////
// Function 4 parameters function
///////////////////////////////////////////////////////////////////

override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Boolean { 
            val _function = function
            // Casts to a four-argument function type; the returned value must be a Boolean.
            return (_function as (Any, Any, Any, Any) -> Any?)(t1, t2, t3, t4) as Boolean
        }
        
///////////////////////////////////////////////////////////////////
// Predicate 1 parameters function
///////////////////////////////////////////////////////////////////

override fun test(t: Any): Boolean { 
            val _function = function
            // Only 11, 15 and 24 use a ProfileFragmentHandler. All other types expect a
            // ResultHandler.
            return when (type) {
                
                11, 15, 24 -> {
                    (_function as Function1<Any, Any?>).invoke(t) as Boolean
                }
                else -> {
                    (_function as ResultHandler).invoke(t) as Boolean
                }
            
            }
        }
    }
