// Build-generated class: the data binding compiler writes it in every app build (it is in no
// artifact). This app declares no instance binding adapters, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
