// Stands in for Firebase A/B testing, one instance per origin (not served), as a type only.
package v5;

public class c_2 {
}
