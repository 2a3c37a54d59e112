package fme;

import java.awt.print.Printable;

// O que a janela principal pede a cada página (além da DefaultFrame)
public interface Pagina_Base extends Printable {
	void print_page();                 // imprime a página (via CHPrint)

	void clear_page();                 // limpa os dados da página

	CHValid_Grp validar_pg();          // mensagens de validação da página (pode ser null)
}
